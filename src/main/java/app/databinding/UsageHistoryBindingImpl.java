/*
 * Concrete binding for the usage history layout, rooted in a ConstraintLayout. Four ids are
 * assigned slots 1 to 4, mapBindings collects a five-slot array with the root in slot 0, and the
 * private constructor casts the slots into the base fields. Without variables or observable
 * fields, the binding tracks one dirty bit, set by invalidateAll at the end of construction and
 * cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnotia.widgets.viewpager.AzerViewPager;
import com.google.android.material.tabs.TabLayout;
import com.nar.ecare.R;

public class UsageHistoryBindingImpl extends UsageHistoryBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.headerLayout, 1);
        viewsWithIds.put(R.id.topperImage, 2);
        viewsWithIds.put(R.id.tabLayout, 3);
        viewsWithIds.put(R.id.usageHistoryViewpager, 4);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }

    // views
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public UsageHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UsageHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are in parameter order, so the tab layout comes from slot 3 before the top
        // image from slot 2.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (TabLayout) bindings[3]
            , (ImageView) bindings[2]
            , (AzerViewPager) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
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

    /**
     * Reports pending work only while the bit set by invalidateAll has not yet been cleared by
     * executeBindings.
     */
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
