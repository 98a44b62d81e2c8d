/*
 * Abstract holder for a header view, a content view, a pager of type AzerViewPager and a tab
 * layout, all final and assigned positionally through the constructor; no variables are declared.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talnotia.widgets.viewpager.AzerViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class ViewPagerBinding extends ViewDataBinding {
  public final View headerView;

  public final View contentView;

  public final AzerViewPager viewPager;

  public final TabLayout tabLayout;

  protected ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView, View contentView, AzerViewPager viewPager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.contentView = contentView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }
}
