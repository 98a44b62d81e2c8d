/*
 * Connects a request form's seventeen id-bearing views, including two spinner sections and a name
 * input, into its base binding. Construction maps 18 slots, passes the views to the base
 * constructor and clears the root's tag. Nothing is bound to data. The remaining methods keep only
 * the dirty flag that the binding library polls: invalidateAll sets bit 0x1, executeBindings
 * resets it to zero, and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RequestBindingImpl extends AddressFormBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 1 to 17 are filled by id and slot 0 by the root's tag. That is why the constructor
        // asks mapBindings for 18 slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.nar.ecare.R.id.requestHeading, 1);
        viewsWithIds.put(com.nar.ecare.R.id.requestSubHeading, 2);
        viewsWithIds.put(com.nar.ecare.R.id.requestTypeLayout, 3);
        viewsWithIds.put(com.nar.ecare.R.id.spinnerRequestTypeHeading, 4);
        viewsWithIds.put(com.nar.ecare.R.id.requestTypeSpinner, 5);
        viewsWithIds.put(com.nar.ecare.R.id.spinnerRequestTypeArrowRight, 6);
        viewsWithIds.put(com.nar.ecare.R.id.viewBelowSpinner, 7);
        viewsWithIds.put(com.nar.ecare.R.id.moneyAmountLayout, 8);
        viewsWithIds.put(com.nar.ecare.R.id.spinnerAmountHeading, 9);
        viewsWithIds.put(com.nar.ecare.R.id.moneyAmountSpinner, 10);
        viewsWithIds.put(com.nar.ecare.R.id.spinnerAmountArrowRight, 11);
        viewsWithIds.put(com.nar.ecare.R.id.viewBelowSpinnerAmount, 12);
        viewsWithIds.put(com.nar.ecare.R.id.userNameInputLayout, 13);
        viewsWithIds.put(com.nar.ecare.R.id.userNameET, 14);
        viewsWithIds.put(com.nar.ecare.R.id.contactsIcon, 15);
        viewsWithIds.put(com.nar.ecare.R.id.userNameDivider, 16);
        viewsWithIds.put(com.nar.ecare.R.id.requestButton, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }
    private RequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor, not the slots. For example, the first argument
        // is the ImageView in slot 15 and the last three are plain Views from slots 16, 7 and 12.
        // Mixing up slots of the same type would compile but bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[12]
            );
        // The root is the only tagged view, so it is the only view whose tag is cleared.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared; any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // With no expressions, a binding pass only zeroes the flags.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /** flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        // This returns true until the first pass has run, and again after each invalidateAll.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag this binding uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
