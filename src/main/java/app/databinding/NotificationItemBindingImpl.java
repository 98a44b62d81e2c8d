/*
 * Maps a notification row layout into five slots and hands those views to the base binding. Slot
 * 0, the ConstraintLayout root, becomes the base's root field. No variables or expressions are
 * bound, so the remaining methods only keep the dirty flag set or cleared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class NotificationItemBindingImpl extends NotificationItemBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // The four child views take slots 1 to 4 by id. Slot 0 is the tagged root, and mapBindings
        // gets 5 slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.icon, 1);
        viewsWithIds.put(com.nar.ecare.R.id.ovalIV, 2);
        viewsWithIds.put(com.nar.ecare.R.id.descriptionTV, 3);
        viewsWithIds.put(com.nar.ecare.R.id.timeTV, 4);
    }

    public NotificationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private NotificationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // this.root here is the inherited ConstraintLayout field from slot 0. The bare root passed
        // to setRootTag is the constructor's View parameter, which shadows that field.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as taken, though nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset; no view is written.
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
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets bit 0x1 so hasPendingBindings is true until the next pass clears it.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
