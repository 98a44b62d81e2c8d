/*
 * Binds a money-transfer screen: a header, a user-name input, an amount spinner with label, value,
 * currency and arrow images, a bullet note and a transfer button, all inside a ConstraintLayout
 * root. mapBindings fills a 19-slot array using the id-to-slot table, and the private constructor
 * casts slots 1 to 18 into the typed fields of AccountFormBinding. With no observed fields and no
 * variables, the binding's only runtime state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nar.ecare.R;

public class MoneyTransferBinding extends AccountFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * All bits set at first, so the binding counts as pending until its first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // The eighteen ids take slots 1 to 18, with slot 0 left for the root; adding a view means
        // a new slot number and a larger array length in the constructor below.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.headerLayout, 1);
        viewIdToIndex.put(R.id.moneyTransferHeading, 2);
        viewIdToIndex.put(R.id.userNameInputLayout, 3);
        viewIdToIndex.put(R.id.userNameET, 4);
        viewIdToIndex.put(R.id.view1, 5);
        viewIdToIndex.put(R.id.spinnerHolder, 6);
        viewIdToIndex.put(R.id.img, 7);
        viewIdToIndex.put(R.id.spinnerHeading, 8);
        viewIdToIndex.put(R.id.amountSpinner, 9);
        viewIdToIndex.put(R.id.spinnerArrowRight, 10);
        viewIdToIndex.put(R.id.viewBelowSpinner, 11);
        viewIdToIndex.put(R.id.amountLabel, 12);
        viewIdToIndex.put(R.id.amountValue, 13);
        viewIdToIndex.put(R.id.amountManat, 14);
        viewIdToIndex.put(R.id.greyCircle, 15);
        viewIdToIndex.put(R.id.bulletText, 16);
        viewIdToIndex.put(R.id.buttonsHolder, 17);
        viewIdToIndex.put(R.id.transferButton, 18);
    }

    public MoneyTransferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest slot in viewIdToIndex.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, viewIdToIndex));
    }

    private MoneyTransferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: for example the amount
        // label from slot 12 comes first and the transfer button from slot 18 is fifteenth. Each
        // of slots 1 to 18 is used exactly once, and each cast must match the view type in the
        // layout or construction fails with a ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[12], (ImageView) bindings[14], (Spinner) bindings[9], (TextView) bindings[13], (TextView) bindings[16], (ConstraintLayout) bindings[17], (ImageView) bindings[15], (View) bindings[1], (ImageView) bindings[7], (TextInputLayout) bindings[3], (TextView) bindings[2], (ImageView) bindings[10], (TextView) bindings[8], (ConstraintLayout) bindings[6], (Button) bindings[18], (TextInputEditText) bindings[4], (View) bindings[5], (View) bindings[11]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // setRootTag stores this binding on the root view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Always returns false because the field count passed to the superclass is 0.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Resets the flag only; no view values are computed here.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sets the flag to 1 before requestRebind so hasPendingBindings reports the pending work until
     * it runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Returns true whatever id or value is passed.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
