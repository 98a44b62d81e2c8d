/*
 * Base binding type for the PIN confirmation screen. It exposes the confirm button, PIN text field
 * and layout, logo, two text views, a divider and the nested header binding as public final
 * fields. headerBinding is itself a binding, so callers reach the header's views through it. The
 * constructor forwards to ViewDataBinding and stores each argument; the enterPinEditText parameter
 * goes into enterPinET.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PinConfirmBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final TextInputEditText enterPinET;

  public final TextInputLayout enterPinLayout;

  public final ActionBarBaseBinding headerBinding;

  public final ImageView logoImage;

  public final TextView pinNotReceivedText;

  public final TextView resendText;

  public final View topDivider;

  protected PinConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, TextInputEditText enterPinEditText, TextInputLayout enterPinLayout,
      ActionBarBaseBinding headerBinding, ImageView logoImage, TextView pinNotReceivedText,
      TextView resendText, View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.enterPinET = enterPinEditText;
    this.enterPinLayout = enterPinLayout;
    this.headerBinding = headerBinding;
    this.logoImage = logoImage;
    this.pinNotReceivedText = pinNotReceivedText;
    this.resendText = resendText;
    this.topDivider = topDivider;
  }
}
