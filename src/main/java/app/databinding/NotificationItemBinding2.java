/*
 * Holds the five views of a notification row as public fields, for subclasses that map a layout
 * onto them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationItemBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ovalIV;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView timeTV;

  /**
   * Subclasses pass the views in this parameter order, and each one is stored unchanged in its
   * final field.
   */
  protected NotificationItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView descriptionTV, @NonNull ImageView icon, @NonNull ImageView ovalIV,
      @NonNull ConstraintLayout root, @NonNull TextView timeTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTV = descriptionTV;
    this.icon = icon;
    this.ovalIV = ovalIV;
    this.root = root;
    this.timeTV = timeTV;
  }
}
