/*
 * Concrete binding for the money transfer layout, rooted in a ConstraintLayout. A static table
 * assigns fourteen view ids to slots 1 to 14, and mapBindings walks the root into a fifteen-slot
 * array with the root in slot 0. The private constructor casts each slot into the matching base
 * class parameter. The layout has no variables or observable fields, so the binding keeps only a
 * dirty bit that invalidateAll sets before scheduling a rebind, and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MoneyTransferBindingImpl extends MoneyTransferBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        ViewDataBinding.IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        // Several ids differ from the field they feed: numberInputLayout fills mobileNumberTIL,
        // img fills headerImage, prepaidSpinner fills amountSpinner and btnSend fills
        // transferButton. The ids view1, view2 and viewBelowSpinner fill topDivider, bottomDivider
        // and spinnerDivider.
        viewsWithIds.put(com.nar.ecare.R.id.headerLayout, 1);
        viewsWithIds.put(com.nar.ecare.R.id.moneyTransferHeading, 2);
        viewsWithIds.put(com.nar.ecare.R.id.numberInputLayout, 3);
        viewsWithIds.put(com.nar.ecare.R.id.userNameET, 4);
        viewsWithIds.put(com.nar.ecare.R.id.view1, 5);
        viewsWithIds.put(com.nar.ecare.R.id.spinnerHolder, 6);
        viewsWithIds.put(com.nar.ecare.R.id.img, 7);
        viewsWithIds.put(com.nar.ecare.R.id.spinnerHeading, 8);
        viewsWithIds.put(com.nar.ecare.R.id.prepaidSpinner, 9);
        viewsWithIds.put(com.nar.ecare.R.id.spinnerArrowRight, 10);
        viewsWithIds.put(com.nar.ecare.R.id.viewBelowSpinner, 11);
        viewsWithIds.put(com.nar.ecare.R.id.view2, 12);
        viewsWithIds.put(com.nar.ecare.R.id.buttonsHolder, 13);
        viewsWithIds.put(com.nar.ecare.R.id.btnSend, 14);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Holds every bit until the constructor's invalidateAll runs, so hasPendingBindings reports
     * true from the start.
     */
    private long dirtyFlags = -1L;

    public MoneyTransferBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MoneyTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so the slot numbers jump
        // around. For example, the first argument, amountSpinner, takes slot 9, and the last,
        // spinnerDivider, takes slot 11.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (View) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.Button) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (View) bindings[5]
            , (View) bindings[12]
            , (View) bindings[11]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
