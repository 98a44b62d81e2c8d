/*
 * Binds a header with a tab strip over a ViewPager to the base class's typed fields. The id table
 * places headerLayout, tabLayout and viewPager in slots 1 to 3, and the public constructor
 * collects them into a four-slot array. The private constructor casts them in that order. No data
 * is bound, so the dirty flag only shows that the pass requested at the end of construction is
 * still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nar.ecare.R;

public class TabsHeaderBindingImpl extends TabPagerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.headerLayout, 1);
        VIEWS_WITH_IDS.put(R.id.tabLayout, 2);
        VIEWS_WITH_IDS.put(R.id.viewPager, 3);
    }

    private final ConstraintLayout rootLayout;

    /**
     * All bits are set at first, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flag to 1.
     */
    private long mDirtyFlags = -1;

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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public TabsHeaderBindingImpl(androidx.databinding.DataBindingComponent _minimalBindingComponent, View root) {
        // Four slots: the root at 0 plus the three id slots.
        this(_minimalBindingComponent, root, mapBindings(_minimalBindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private TabsHeaderBindingImpl(androidx.databinding.DataBindingComponent minimalComponent, View root, Object[] bindings) {
        // Here argument order matches slot order: 1, 2, then 3.
        super(minimalComponent, root, 0
                , (View) bindings[1]
                , (TabLayout) bindings[2]
                , (ViewPager) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        View view = root;
        setRootTag(view);
        invalidateAll();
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
