/*
 * Holds the three views of the request-help screen: a header View, a TabLayout and a custom view
 * pager. The protected constructor stores them after passing the binding component, root and local
 * field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talnotia.widgets.viewpager.AzerViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityRequestHelpBinding extends ViewDataBinding {

    @NonNull
    public final View headerLayout;
    @NonNull
    public final TabLayout tabLayoutRequestHelp;
    @NonNull
    public final AzerViewPager viewpagerRequestHelp;

    /**
     * A subclass supplies the three views in field order.
     */
    protected ActivityRequestHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         View headerLayout, TabLayout tabLayoutRequestHelp, AzerViewPager viewpagerRequestHelp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.tabLayoutRequestHelp = tabLayoutRequestHelp;
        this.viewpagerRequestHelp = viewpagerRequestHelp;
    }
}
