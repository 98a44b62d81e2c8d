/*
 * Concrete binding for the duration layout, whose root is a ConstraintLayout. A static table
 * assigns four view ids to slots 1 to 4, mapBindings fills a five-slot array with the root in slot
 * 0, and the private constructor casts the slots into the base class fields. With no variables or
 * observable fields, it keeps a single dirty bit that invalidateAll sets and executeBindings
 * clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DurationBindingImpl extends DurationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        ViewDataBinding.IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.nar.ecare.R.id.headerLayout, 1);
        // The empty-state view is found by the noDataFound id and reaches the noDataFoundView
        // field through slot 2.
        viewsWithIds.put(com.nar.ecare.R.id.noDataFound, 2);
        viewsWithIds.put(com.nar.ecare.R.id.tabLayout, 3);
        viewsWithIds.put(com.nar.ecare.R.id.durationViewpager, 4);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public DurationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talnotia.widgets.viewpager.AzerViewPager) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            );
        // Clearing the root's tag after mapping removes the marker mapBindings used to identify
        // it. setRootTag then stores this binding on the root view, so the binding can be looked
        // up from that view later.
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
