/*
 * Abstract holder for a layout with an expandable list, a spinner of type RoamingSpinner, title
 * and value text, an icon and three plain views. All eight references are final and come
 * positionally through the constructor, together with the observed-field count for the base class;
 * the class declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talnotia.widgets.spinners.RoamingSpinner;

public abstract class ExpandableSpinnerBinding extends ViewDataBinding {
  public final View dividerView;

  public final ExpandableListView expandableList;

  public final View emptyView;

  public final View footerView;

  public final TextView titleText;

  public final ImageView iconImage;

  public final RoamingSpinner roamingSpinner;

  public final TextView valueText;

  protected ExpandableSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, ExpandableListView expandableList, View emptyView, View footerView,
      TextView titleText, ImageView iconImage, RoamingSpinner roamingSpinner, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.expandableList = expandableList;
    this.emptyView = emptyView;
    this.footerView = footerView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.roamingSpinner = roamingSpinner;
    this.valueText = valueText;
  }
}
