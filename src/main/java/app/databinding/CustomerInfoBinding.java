/*
 * Abstract holder for a row with title text, value text and an icon, plus two protected variables,
 * a CustomerData and a ManageAccountAdapter, that subclasses set and use when binding; this class
 * declares no setters for them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.adapters2.ManageAccountAdapter;

import com.talnotia.api.pojo.response.customerdata.CustomerData;

public abstract class CustomerInfoBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView valueText;

  public final ImageView iconImage;

  protected CustomerData mCustomer;

  protected ManageAccountAdapter mHandler;

  protected CustomerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView valueText, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
    this.iconImage = iconImage;
  }
}
