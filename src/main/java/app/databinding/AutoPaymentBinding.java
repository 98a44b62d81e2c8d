/*
 * Binds a layout whose root is a ConstraintLayout holding a header view and a RecyclerView, and
 * hands both views to the ItemListBinding superclass. The public constructor has mapBindings fill
 * a three-slot array from the view tree, and the private constructor casts each slot to its view
 * type. The binding observes no fields and declares no variables, so after construction its only
 * state is a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nar.ecare.R;

public class AutoPaymentBinding extends ItemListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 (every bit set), so hasPendingBindings reports true before invalidateAll or
     * executeBindings has run.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // Slot 0 is kept for the root layout, so the header view goes to slot 1 and the
        // RecyclerView to slot 2.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.headerLayout, 1);
        viewIdToIndex.put(R.id.auto_payment_recycleview, 2);
    }

    public AutoPaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 3 must be greater than every index put in viewIdToIndex.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdToIndex));
    }

    private AutoPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (View) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag is cleared once mapping has read it, and setRootTag then stores this binding on
        // the root view.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * With a local field count of 0 nothing is observed, so every call returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Only marks the binding clean: no view is written, because there are no variables to apply.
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

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        // Ignores both arguments and reports true for any id.
        return true;
    }
}
