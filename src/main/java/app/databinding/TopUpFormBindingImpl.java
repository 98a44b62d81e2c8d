/*
 * Maps the top-up form layout into 24 slots and passes its views to the base binding's constructor
 * in parameter order. Slot 0 is the ConstraintLayout root, found by its tag. Slots 1 to 23 are
 * found by id through viewsWithIds. After construction the binding holds no variables: every
 * setVariable call returns true without storing anything, and executeBindings only resets the
 * flag. The dirty flag starts as all ones, and invalidateAll narrows it to bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TopUpFormBindingImpl extends TopUpFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Each id maps to the slot the constructor reads. For example, amountET sits in slot 13,
        // and slot 13 is the first argument passed to the base constructor. Ids run from slot 1 to
        // 23 with no gaps, which is why mapBindings is given 24 slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.nar.ecare.R.id.headerLayout, 1);
        viewsWithIds.put(com.nar.ecare.R.id.cardView, 2);
        viewsWithIds.put(com.nar.ecare.R.id.topupHeading, 3);
        viewsWithIds.put(com.nar.ecare.R.id.msisdnTL, 4);
        viewsWithIds.put(com.nar.ecare.R.id.msisdnET, 5);
        viewsWithIds.put(com.nar.ecare.R.id.view1, 6);
        viewsWithIds.put(com.nar.ecare.R.id.selectOptionsLabel, 7);
        viewsWithIds.put(com.nar.ecare.R.id.radioGroupTopup, 8);
        viewsWithIds.put(com.nar.ecare.R.id.radioScratchCard, 9);
        viewsWithIds.put(com.nar.ecare.R.id.radioPlasticCard, 10);
        viewsWithIds.put(com.nar.ecare.R.id.ivManat, 11);
        viewsWithIds.put(com.nar.ecare.R.id.amountTL, 12);
        viewsWithIds.put(com.nar.ecare.R.id.amountET, 13);
        viewsWithIds.put(com.nar.ecare.R.id.cardNumberTL, 14);
        viewsWithIds.put(com.nar.ecare.R.id.cardNumberET, 15);
        viewsWithIds.put(com.nar.ecare.R.id.view2, 16);
        viewsWithIds.put(com.nar.ecare.R.id.barrier, 17);
        viewsWithIds.put(com.nar.ecare.R.id.selectCardTypeLabel, 18);
        viewsWithIds.put(com.nar.ecare.R.id.cardSelectionRV, 19);
        viewsWithIds.put(com.nar.ecare.R.id.cb_SaveCard, 20);
        viewsWithIds.put(com.nar.ecare.R.id.buttonsHolder, 21);
        viewsWithIds.put(com.nar.ecare.R.id.payButton, 22);
        viewsWithIds.put(com.nar.ecare.R.id.nextButton, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TopUpFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one more than the highest slot, 23, used by nextButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includes, viewsWithIds));
    }
    private TopUpFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order matches the base constructor's alphabetical parameters, so the slot
        // numbers jump around. For example, amountET comes from slot 13, amountTL from 12 and
        // barrier from 17. Each cast must match the widget actually inflated in its slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.CheckBox) bindings[20]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[22]
            , (android.widget.RadioGroup) bindings[8]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[16]
            );
        // The root is not among the base's view fields, so it is kept here and its binding tag is
        // cleared.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first invalidateAll sets bit 0x1 and schedules a pass, so hasPendingBindings stays
        // true until that pass runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so this always returns false and never asks for a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and keeps nothing, because the layout declares no
        // variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no binding expressions, a binding pass only clears the flag.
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
            // The flag is set inside the lock, as in executeBindings, so a clear and a set from
            // different threads cannot interleave.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
