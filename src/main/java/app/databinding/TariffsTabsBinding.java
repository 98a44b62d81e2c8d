package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.tabs.TabLayout;
import com.talnotia.widgets.viewpager.AzerViewPager;

/**
 * Abstract base of the tariffs screen: the tariff tabs, their pager and the view shown when there are no tariffs.
 */
public abstract class TariffsTabsBinding extends ViewDataBinding {

    @NonNull
    public final View emptyStateView;
    @NonNull
    public final TabLayout tariffTabLayout;
    @NonNull
    public final AzerViewPager tariffViewPager;

    protected TariffsTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View emptyStateView,
            TabLayout tariffTabLayout,
            AzerViewPager tariffViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyStateView = emptyStateView;
        this.tariffTabLayout = tariffTabLayout;
        this.tariffViewPager = tariffViewPager;
    }
}
