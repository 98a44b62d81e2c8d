/*
 * Base binding that keeps a header view, a custom view pager, a TabLayout and a top ImageView as
 * final public fields, each set once from views a subclass has found. headerLayout is typed only
 * as View. Nothing here links the tabs to the pager, so any such wiring happens in code that uses
 * this binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.talnotia.widgets.viewpager.AzerViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class TabViewPagerBinding extends ViewDataBinding {

    // views
    public final View headerLayout;
    public final com.talnotia.widgets.viewpager.AzerViewPager viewPager;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final ImageView topperImage;

    protected TabViewPagerBinding(final Object bindingComponent, final View root,
                                          final int localFieldCount, final View headerLayout,
                                          final AzerViewPager viewPager, final TabLayout tabLayout,
                                          final ImageView topperImage) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.topperImage = topperImage;
    }
}
