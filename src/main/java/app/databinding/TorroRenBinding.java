/*
 * Binds a form layout with a heading, a text input wrapped in a TextInputLayout, a description
 * EditText, symbol and SMS counters and a send button, and the layout has no variables. The
 * constructor maps 13 slots and passes 12 of them to AbstractFormBinding. After that, its only
 * state is the dirty bit set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nar.ecare.R;

public class TorroRenBinding extends AbstractFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 12 are all found by id, so only the root at slot 0 relies on its tag.
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.torroRenHeading, 2);
        sViewsWithIds.put(R.id.mobileNumberTIL, 3);
        sViewsWithIds.put(R.id.userNameET, 4);
        sViewsWithIds.put(R.id.view1, 5);
        sViewsWithIds.put(R.id.detailDescription, 6);
        sViewsWithIds.put(R.id.countersHolder, 7);
        sViewsWithIds.put(R.id.symbolLengthValue, 8);
        sViewsWithIds.put(R.id.emptySpace, 9);
        sViewsWithIds.put(R.id.smsCountValue, 10);
        sViewsWithIds.put(R.id.sendButton, 11);
        sViewsWithIds.put(R.id.onNetSmsLeftTitle, 12);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public TorroRenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13,
                sIncludes, sViewsWithIds));
    }

    private TorroRenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The positional order differs from the slot order. Four TextView slots (2, 12, 10 and 8)
        // and three View slots (1, 5 and 9) could be swapped among themselves without a cast
        // failure, which would wire the wrong view.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[7]
               , (EditText) bindings[6], (View) bindings[9], (TextView) bindings[2]
              , (View) bindings[1], (TextInputLayout) bindings[3], (TextView) bindings[12]
              , (Button) bindings[11], (TextView) bindings[10], (TextView) bindings[8]
              , (TextInputEditText) bindings[4]
              , (View) bindings[5]);
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the -1 with 0x1 and schedules the first executeBindings.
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int bound, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int dirtyFlagId) {
        return false;
    }
}
