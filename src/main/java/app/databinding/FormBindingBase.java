/*
 * Declares the widgets and text values shared by a form layout's binding: sixteen final view
 * references set once in the constructor, four protected text fields kept for subclasses, and
 * three abstract setters through which callers hand in text. Subclasses supply the setters and
 * decide which field each one fills and when views are refreshed.
 */
package app.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class FormBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView detailsView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView helperView;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final CheckBox rememberCheckBox;

  @NonNull
  public final CheckBox optionACheckBox;

  @NonNull
  public final CheckBox optionBCheckBox;

  @NonNull
  public final CheckBox star5CheckBox;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Group optionsGroup;

  @NonNull
  public final TextView footerView;

  /**
   * The four protected text fields hold values for subclasses to write into views while binding;
   * this class does not read or write them itself.
   */
  protected String titleText;

  protected String subtitleText;

  /**
   * Typed as Spanned rather than String so styling spans survive until a TextView displays the
   * text.
   */
  protected Spanned spannedText;

  protected String footerText;

  /**
   * Many parameters share a type. Swapping two of them, such as titleView and detailsView or two
   * CheckBoxes, still compiles but silently swaps the views.
   */
  protected FormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView detailsView, TextView captionView, ImageView closeButton,
      ConstraintLayout contentLayout, EditText inputEditText, TextView errorView,
      TextView helperView, CheckBox agreeCheckBox, CheckBox rememberCheckBox,
      CheckBox optionACheckBox, CheckBox optionBCheckBox, CheckBox star5CheckBox,
      Button submitButton, Group optionsGroup, TextView footerView) {
    // Java requires the super call before any field assignment; the local field count tells
    // ViewDataBinding how many observables the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.detailsView = detailsView;
    this.captionView = captionView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.inputEditText = inputEditText;
    this.errorView = errorView;
    this.helperView = helperView;
    this.agreeCheckBox = agreeCheckBox;
    this.rememberCheckBox = rememberCheckBox;
    this.optionACheckBox = optionACheckBox;
    this.optionBCheckBox = optionBCheckBox;
    this.star5CheckBox = star5CheckBox;
    this.submitButton = submitButton;
    this.optionsGroup = optionsGroup;
    this.footerView = footerView;
  }

  /**
   * The parameter name does not fix which field an implementation fills; read the subclass to know
   * where the value goes.
   */
  public abstract void setAnswer(@Nullable String titleText);

  public abstract void setQuestion(@Nullable String subtitleText);

  /**
   * Null is allowed by the annotation, so an implementation must cope with a cleared message.
   */
  public abstract void setMessage(@Nullable Spanned text);
}
