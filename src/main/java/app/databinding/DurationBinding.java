/*
 * Base binding type holding the duration screen's view pager, header, empty-state view and tab
 * layout as public final fields. The constructor forwards the component, root and local field
 * count to ViewDataBinding and stores each view as the subclass passes it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talnotia.widgets.viewpager.AzerViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class DurationBinding extends ViewDataBinding {
  public final AzerViewPager durationViewpager;

  public final View headerLayout;

  public final View noDataFoundView;

  public final TabLayout tabLayout;

  protected DurationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AzerViewPager durationViewpager, View headerLayout, View noDataFoundView,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationViewpager = durationViewpager;
    this.headerLayout = headerLayout;
    this.noDataFoundView = noDataFoundView;
    this.tabLayout = tabLayout;
  }
}
