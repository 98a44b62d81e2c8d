/*
 * Holds six views as public fields: a card, a divider, a view pager, two text views and a tab
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.talnotia.widgets.viewpager.AzerViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class ViewPagerTabsBinding3 extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final View divider;

  @NonNull
  public final AzerViewPager viewPager;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Subclasses pass the six views in this order. Since titleText and subtitleText are both
   * TextView, swapping them would compile but assign the wrong view.
   */
  protected ViewPagerTabsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull CardView cardView, @NonNull View divider, @NonNull AzerViewPager viewPager,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.divider = divider;
    this.viewPager = viewPager;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tabLayout = tabLayout;
  }
}
