/*
 * Abstract holder for a layout with a custom view pager, a tab layout and two spacer views. A
 * subclass passes them to the constructor, which stores them in public final fields; there is no
 * binding logic here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talnotia.widgets.viewpager.AzerViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class ViewPagerTabsBinding2 extends ViewDataBinding {

    public final View topSpacer;
    public final View bottomSpacer;
    public final AzerViewPager viewPager;
    public final TabLayout tabLayout;

    /**
     * topSpacer and bottomSpacer are both plain Views, so argument order alone decides which is
     * which.
     */
    protected ViewPagerTabsBinding2(Object _bindingComponent, View root
            , int localFieldCount
            , View topSpacer
            , View bottomSpacer
            , AzerViewPager viewPager
            , TabLayout tabLayout
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

}
