/*
 * Connects a loan request form's sixteen id-bearing views into its base binding, and binds no
 * data. Construction maps the layout into 17 slots, passes the views to the base constructor and
 * clears the root's tag. The remaining methods keep only the dirty-flag bookkeeping the binding
 * library expects: invalidateAll sets bit 0x1 and asks for a rebind, executeBindings clears the
 * flags again, and hasPendingBindings reports whether any flag is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LoanRequestBindingImpl extends ProfileFormBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Ids map to slots 1 to 16. Slot 0 is the root, found by its tag, which gives the 17 slots
        // that mapBindings allocates.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.nar.ecare.R.id.loanHeading, 1);
        viewsWithIds.put(com.nar.ecare.R.id.amountTitle, 2);
        viewsWithIds.put(com.nar.ecare.R.id.amountValue, 3);
        viewsWithIds.put(com.nar.ecare.R.id.amountSpinnerLayout, 4);
        viewsWithIds.put(com.nar.ecare.R.id.amountSpinner, 5);
        viewsWithIds.put(com.nar.ecare.R.id.spinnerArrowRight, 6);
        viewsWithIds.put(com.nar.ecare.R.id.viewBelowSpinner, 7);
        viewsWithIds.put(com.nar.ecare.R.id.loanRequestForHeading, 8);
        viewsWithIds.put(com.nar.ecare.R.id.radioGroup, 9);
        viewsWithIds.put(com.nar.ecare.R.id.radioMe, 10);
        viewsWithIds.put(com.nar.ecare.R.id.radioFriend, 11);
        viewsWithIds.put(com.nar.ecare.R.id.otherNumberLayout, 12);
        viewsWithIds.put(com.nar.ecare.R.id.msisdnTL, 13);
        viewsWithIds.put(com.nar.ecare.R.id.msisdnET, 14);
        viewsWithIds.put(com.nar.ecare.R.id.buttonsHolder, 15);
        viewsWithIds.put(com.nar.ecare.R.id.submitButton, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LoanRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }
    private LoanRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // the first argument is the Spinner in slot 5 and the second is the TextView in slot 2.
        // Swapping two slots of the same widget type would still compile but wire the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[9]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[7]
            );
        // The root is the only tagged view, so it is the only view whose tag is cleared.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared; every id returns true and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a binding pass only resets the flags to zero.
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
        // This returns true from construction until the first executeBindings, and again after any
        // invalidateAll.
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
