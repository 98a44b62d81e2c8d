/*
 * Binds a carousel screen layout that has no variables. It maps a header, a no-data view and a
 * DiscreteScrollView into base-class fields and otherwise only tracks whether a bind is pending:
 * invalidateAll sets a bit and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class DiscreteListBinding extends AbstractCarouselBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.noDataFoundLayout, 2);
        // Slots 1 to 3 are found by id and slot 0 is the root, so mapBindings is sized 4.
        sViewsWithIds.put(R.id.mDiscreteView, 3);
    }


    private long dirtyFlags;

    public DiscreteListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private DiscreteListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are positional: slot 1 for the header, slot 3 for the scroll view and slot
        // 2 for the no-data view. Swapping the two plain View slots would fail no cast and would
        // wire the wrong view.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (DiscreteScrollView) bindings[3]
                , (View) bindings[2]);
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 0x1 and schedules executeBindings, which clears it.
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
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int dirtyFlagId) {
        return false;
    }
}
