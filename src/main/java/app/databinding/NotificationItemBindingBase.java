/*
 * Holds final references to two text views and two image views of a notification row, set once by
 * a subclass constructor, plus the item the row displays.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talnotia.api.pojo.response.notification.NotificationsListItem;

public abstract class NotificationItemBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView ovalImage;

  @NonNull
  public final TextView datetimeText;

  /**
   * Written by the subclass setter and read when bindings execute; it is null until an item is
   * set, and then both texts are bound as null.
   */
  protected NotificationsListItem mItem;

  protected NotificationItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText, ImageView iconImage, ImageView ovalImage, TextView datetimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.iconImage = iconImage;
    this.ovalImage = ovalImage;
    this.datetimeText = datetimeText;
  }
}
