/*
 * Base binding type for the usage history screen, holding the header, tab layout, top image and
 * view pager as public final fields. The constructor passes the component, root and local field
 * count to ViewDataBinding and stores each view supplied by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.talnotia.widgets.viewpager.AzerViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class UsageHistoryBinding extends ViewDataBinding {
  public final View headerLayout;

  public final TabLayout tabLayout;

  public final ImageView topperImage;

  public final AzerViewPager usageHistoryViewpager;

  protected UsageHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerLayout, TabLayout tabLayout, ImageView topperImage,
      AzerViewPager usageHistoryViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.tabLayout = tabLayout;
    this.topperImage = topperImage;
    this.usageHistoryViewpager = usageHistoryViewpager;
  }
}
