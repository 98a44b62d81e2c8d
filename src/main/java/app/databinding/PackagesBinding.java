/*
 * Binds a packages screen layout onto ViewPagerBinding: a header view, a no-data view, a TabLayout
 * and a custom view pager, inside a RelativeLayout root kept privately. It carries no variables or
 * observed fields, so executeBindings only clears the single dirty bit. Pages and tabs are filled
 * elsewhere.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class PackagesBinding extends ViewPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Four ids occupy slots 1 to 4 and the root takes slot 0, so mapBindings allocates 5
        // entries.
        viewsWithIds.put(R.id.headerLayout, 1);
        viewsWithIds.put(R.id.noDataFoundLayout, 2);
        viewsWithIds.put(R.id.tabLayout, 3);
        viewsWithIds.put(R.id.packagesViewpager, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public PackagesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private PackagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The pager in slot 4 is passed before the TabLayout in slot 3 to follow the superclass
        // parameter order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (com.talnotia.widgets.viewpager.AzerViewPager) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
        );
        // The root is cast to RelativeLayout, so this fails with ClassCastException if the
        // layout's root is another type.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared after lookup, and setRootTag then records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidate sets the only bit there is.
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
        // There are no variables, so any id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is all a bind does here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
