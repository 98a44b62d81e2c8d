/*
 * Maps a card form layout onto CardFormBinding's fields: a header view, a CardView, a title, a
 * Material text input with its layout, a divider view and a submit button. The ConstraintLayout
 * root is kept privately. No variables, observers or listeners are bound, so the binding cycle
 * only sets and clears one dirty bit. Reading the input and handling the button belong to other
 * code.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class NumberForwardBinding2 extends CardFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Seven ids fill slots 1 to 7 and slot 0 is the root, hence an array of 8 for mapBindings.
        viewsWithIds.put(R.id.headerLayout, 1);
        viewsWithIds.put(R.id.cardView, 2);
        viewsWithIds.put(R.id.numberForwardTitle, 3);
        viewsWithIds.put(R.id.msisdnInputLayout, 4);
        viewsWithIds.put(R.id.msisdnET, 5);
        viewsWithIds.put(R.id.view1, 6);
        viewsWithIds.put(R.id.submitButton, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public NumberForwardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private NumberForwardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects the card first, so slots are passed in the order 2, 1, 5, 4, 3,
        // 7, 6; for example, msisdnET in slot 5 becomes the TextInputEditText argument. If a
        // view's class changes in the layout, its cast fails at construction.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.view.View) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.view.View) bindings[6]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root carries a tag to clear, since every other view was located by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidate sets the single bit 0x1, which keeps hasPendingBindings true
                // until the next bind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag completes the pending bind with no view updates.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
