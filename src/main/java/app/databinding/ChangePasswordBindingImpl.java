/*
 * Binds a form layout with no bound data. mapBindings walks it into a 14-slot array. Slot 0, the
 * root, is kept here; slots 1 to 13 are matched by id and passed to the superclass as three text
 * inputs with their input layouts, plain views, a card and a button. One dirty bit is tracked:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nar.ecare.R;

public class ChangePasswordBindingImpl extends FormInputsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every slot except 0 is id-mapped, so the root is the only view mapBindings finds by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.oldPasswordTIL, 3);
        sViewsWithIds.put(R.id.oldPasswordET, 4);
        sViewsWithIds.put(R.id.view1, 5);
        sViewsWithIds.put(R.id.newPasswordTIL, 6);
        sViewsWithIds.put(R.id.newPasswordET, 7);
        sViewsWithIds.put(R.id.view2, 8);
        sViewsWithIds.put(R.id.confirmNewPasswordTIL, 9);
        sViewsWithIds.put(R.id.confirmNewPasswordET, 10);
        sViewsWithIds.put(R.id.view3, 11);
        sViewsWithIds.put(R.id.emptySpaceForKeyBoard, 12);
        sViewsWithIds.put(R.id.submitButton, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ChangePasswordBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 = the root plus 13 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slots 10, 9 and 12 come
        // before slot 1. The three TextInputEditText and three TextInputLayout slots share types,
        // so placing one in the wrong position compiles and runs but binds the wrong field.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.view.View) bindings[12], (android.view.View) bindings[1], (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.Button) bindings[13]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 1 and schedules the first executeBindings pass, which only clears that bit.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is nothing to observe.
        return false;
    }
}
