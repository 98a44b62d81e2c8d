package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.talnotia.widgets.viewpager.AzerViewPager;

/**
 * Abstract base of the internet packs screen: a pager, the view shown when there is nothing to
 * list, and the tabs.
 */
public abstract class ViewPagerLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AzerViewPager viewPager;
    @NonNull
    public final View emptyStateView;
    @NonNull
    public final TabLayout tabLayout;

    protected ViewPagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AzerViewPager viewPager, View emptyStateView, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.emptyStateView = emptyStateView;
        this.tabLayout = tabLayout;
    }
}
