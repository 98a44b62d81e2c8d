/*
 * Binds the home layout using nine slots: slot 0 is the root ConstraintLayout and slots 1 to 8
 * come from VIEWS_WITH_IDS. The private constructor reorders those slots into the base class's
 * parameter order, keeps the root and clears its tag. It then registers the binding on the root
 * and requests a first rebind. No variables or observable fields exist, so executeBindings only
 * clears the dirty flag and setVariable accepts any id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nar.ecare.R;

public class NarHomeBinding extends NarHomeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.headerLayout, 1);
        // The id is nestedview in lower case. It fills slot 2, which becomes the nestedView field.
        VIEWS_WITH_IDS.put(R.id.nestedview, 2);
        VIEWS_WITH_IDS.put(R.id.logo, 3);
        VIEWS_WITH_IDS.put(R.id.title, 4);
        VIEWS_WITH_IDS.put(R.id.nar_recycler, 5);
        VIEWS_WITH_IDS.put(R.id.evrevan_description, 6);
        VIEWS_WITH_IDS.put(R.id.evrevanButton, 7);
        VIEWS_WITH_IDS.put(R.id.subscribeButton, 8);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public NarHomeBinding(final DataBindingComponent bindingComponent,
                                   final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                INCLUDES, VIEWS_WITH_IDS));
    }

    private NarHomeBinding(final DataBindingComponent bindingComponent, final View root,
                                    final Object[] bindings) {
        // The base order is header, logo, recycler, first button, description, scroll view, second
        // button, title, which gives slots 1, 3, 5, 7, 6, 2, 8, 4.
        super(bindingComponent, root, 0, (View) bindings[1], (ImageView) bindings[3],
                (RecyclerView) bindings[5], (Button) bindings[7], (TextView) bindings[6],
                (NestedScrollView) bindings[2], (Button) bindings[8], (TextView) bindings[4]);
        // All bits stay set until invalidateAll replaces the value with 1.
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // setRootTag stores this binding on the root view, so it can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
