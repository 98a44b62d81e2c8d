/*
 * Holds typed references for a screen with a pager, a TabLayout and two plain views. A subclass
 * passes them to the constructor, which stores each once in a public final field for callers to
 * use directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talnotia.widgets.viewpager.AzerViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class ViewPagerTabsBinding extends ViewDataBinding {
  @NonNull
  public final AzerViewPager viewPager;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final TabLayout tabLayout;

  protected ViewPagerTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AzerViewPager viewPager, View firstView, View secondView, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.firstView = firstView;
    this.secondView = secondView;
    this.tabLayout = tabLayout;
  }
}
