/*
 * Binds a roaming selection screen and holds no data variables. The screen has a title, a
 * drop-down row with a flag icon, auto-complete text and an arrow, a next button and an
 * empty-state view. mapBindings fills eight slots, with the root at 0 and seven id-mapped views at
 * 1 to 7. The private constructor hands those seven to the parent in the parent's parameter order.
 * invalidateAll sets one dirty bit and requests a rebind, and executeBindings clears it without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class RoamingDropDownBindingImpl extends RoamingDropDownLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.noDataFoundLayout, 1);
        viewIds.put(R.id.roamingTitleLabel, 2);
        // The view with id dropDownButton is cast to RelativeLayout and becomes the parent's
        // dropDownLayout field, so the layout must use a RelativeLayout or a subclass there.
        viewIds.put(R.id.dropDownButton, 3);
        viewIds.put(R.id.roamingFlagIcon, 4);
        viewIds.put(R.id.roamingDropDownMessageTile, 5);
        viewIds.put(R.id.spinnerArrowRight, 6);
        viewIds.put(R.id.nextButton, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public RoamingDropDownBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private RoamingDropDownBindingImpl(
            DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The slot order 3, 7, 1, 5, 4, 2, 6 fits the parent's parameters: dropDownLayout,
        // nextButton, noDataFoundLayout, roamingDropDownMessageTile, roamingFlagIcon,
        // roamingTitleLabel, spinnerArrowRight.
        super(bindingComponent, root, 0

            , (RelativeLayout) bindings[3]
            , (Button) bindings[7]
            , (View) bindings[1]
            , (AutoCompleteTextView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (ImageView) bindings[6]
            );

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag before setRootTag links the root view to this binding.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No local observable fields are registered, so field changes are never handled here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
