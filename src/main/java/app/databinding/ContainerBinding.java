/*
 * Binds a layout that has no variables and maps only a ConstraintLayout root, so there is nothing
 * to push into views. A single dirty bit tracks whether a bind is pending: invalidateAll sets it
 * and asks for a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContainerBinding extends AbstractLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public ContainerBinding(DataBindingComponent bindingComponent, View root) {
        // With no included layouts and no id map, mapBindings is asked for one slot, and slot 0
        // holds the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
                sIncludes, sViewsWithIds));
    }

    private ContainerBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0);
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has located it.
        rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-bits -1 set above with 0x1 and schedules the first executeBindings.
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
        // Returns true for any variable id and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int dirtyFlagId) {
        return false;
    }
}
