/*
 * Holds a plain View, a TabLayout and a ViewPager from one layout as public final fields. A
 * subclass sets them once through the constructor, which forwards the root and observed-field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TabPagerBaseBinding extends ViewDataBinding {
  // views
  public final android.view.View topDivider;
  public final com.google.android.material.tabs.TabLayout tabLayout;
  public final androidx.viewpager.widget.ViewPager viewPager;

  protected TabPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View topDivider
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager
        ) {
    // Arguments arrive in field order: the View first, then the tabs, then the pager.
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
