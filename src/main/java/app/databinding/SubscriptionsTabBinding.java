/*
 * Binds a RelativeLayout that holds a header, a no-data view, a TabLayout and a view pager, with
 * no variables or observed data. The constructor gathers the views into a five-slot array, passes
 * slots 1 to 4 to the superclass and marks itself dirty. executeBindings just clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnotia.widgets.viewpager.AzerViewPager;
import com.google.android.material.tabs.TabLayout;
import com.nar.ecare.R;

public class SubscriptionsTabBinding extends ViewPagerTabsBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slots 1 to 4 come from these ids, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.headerLayout, 1);
        VIEW_ID_MAP.put(R.id.noDataFoundLayout, 2);
        VIEW_ID_MAP.put(R.id.tabLayout, 3);
        VIEW_ID_MAP.put(R.id.subscriptionsViewpager, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts as all bits set, is replaced with 1 by the constructor's invalidateAll, and returns
     * to 0 after each pass.
     */
    private long mDirtyFlags = -1L;

    public SubscriptionsTabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP));
    }

    private SubscriptionsTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The pager (slot 4) is passed before the tab layout (slot 3), so arguments must be
        // matched by slot and not by position.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (View) bindings[2]
                , (AzerViewPager) bindings[4]
                , (TabLayout) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
