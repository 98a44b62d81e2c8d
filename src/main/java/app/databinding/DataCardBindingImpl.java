/*
 * Holds typed references to a card layout's header, card, two text views and switch. A static id
 * table assigns slots, the public constructor collects views into those slots, and the private
 * constructor casts them and passes them to the base class. Nothing is bound to data, so the dirty
 * flag only records that the first pass, scheduled at the end of construction, has not yet run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class DataCardBindingImpl extends CardSwitchBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * headerLayout sits in slot 1 and is passed last as a plain View; slot 0, the root layout, has
     * no entry.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.headerLayout, 1);
        VIEWS_WITH_IDS.put(R.id.cardView, 2);
        VIEWS_WITH_IDS.put(R.id.dataWithOutHeader, 3);
        VIEWS_WITH_IDS.put(R.id.dataWithOutDescription, 4);
        VIEWS_WITH_IDS.put(R.id.dataWithOutSwitch, 5);
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public DataCardBindingImpl(androidx.databinding.DataBindingComponent _minimalBindingComponent, View root) {
        // Six slots, 0 through 5, reach the highest id slot, dataWithOutSwitch.
        this(_minimalBindingComponent, root, mapBindings(_minimalBindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private DataCardBindingImpl(androidx.databinding.DataBindingComponent minimalComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order, so slot 2 comes
        // first as the CardView.
        super(minimalComponent, root, 0
                , (CardView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (SwitchCompat) bindings[5]
                , (View) bindings[1]
        );
        // Clearing the root's tag and then calling setRootTag ties the root view to this binding.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        View view = root;
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }
}
