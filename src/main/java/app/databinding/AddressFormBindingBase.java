/*
 * Holds final references to seventeen views of one inflated layout, handed in once by a subclass
 * constructor, so callers reach each widget as a field instead of searching the view tree. It adds
 * no binding logic of its own; dirty tracking and rebinding belong to ViewDataBinding and to
 * whichever subclass maps the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AddressFormBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Spinner firstSpinner;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final Spinner secondSpinner;

  @NonNull
  public final ImageView secondArrowImage;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final View dividerView1;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final View dividerView3;

  /**
   * Arguments bind by position only. Four TextViews, three ImageViews, three plain Views, two
   * Spinners and two ConstraintLayouts share types, so a subclass that passes two of them in the
   * wrong order still compiles and the fields point at the wrong widgets.
   */
  protected AddressFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextInputLayout inputLayout, Button actionButton, TextView titleView,
      TextView subtitleView, Spinner firstSpinner, ImageView arrowImage,
      ConstraintLayout firstLayout, TextView labelView, Spinner secondSpinner,
      ImageView secondArrowImage, TextView valueView, ConstraintLayout secondLayout,
      TextInputEditText inputEditText, View dividerView1, View dividerView2, View dividerView3) {
    // Java requires the super call first; ViewDataBinding uses the local field count to size its
    // table of observed fields, so it must match the number of observables the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.inputLayout = inputLayout;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.firstSpinner = firstSpinner;
    this.arrowImage = arrowImage;
    this.firstLayout = firstLayout;
    this.labelView = labelView;
    this.secondSpinner = secondSpinner;
    this.secondArrowImage = secondArrowImage;
    this.valueView = valueView;
    this.secondLayout = secondLayout;
    this.inputEditText = inputEditText;
    this.dividerView1 = dividerView1;
    this.dividerView2 = dividerView2;
    this.dividerView3 = dividerView3;
  }
}
