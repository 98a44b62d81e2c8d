/*
 * Holds final references to sixteen views of a form layout, among them a spinner, a text input
 * with its TextInputLayout wrapper, a radio group with two radio buttons and three
 * ConstraintLayouts. A subclass constructor passes them in once, and this class adds no binding
 * logic or state beyond what ViewDataBinding provides.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProfileFormBindingBase extends ViewDataBinding {
  @NonNull
  public final Spinner typeSpinner;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView helperView;

  @NonNull
  public final TextInputEditText inputEditText;

  /**
   * Error and hint display belong to this wrapper, while the typed text is read from
   * inputEditText, so the two fields serve different calls.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatRadioButton firstRadioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton secondRadioButton;

  @NonNull
  public final ConstraintLayout radioContainerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout secondContainerLayout;

  @NonNull
  public final View dividerView;

  /**
   * Arguments bind by position. Three TextViews, three ConstraintLayouts and two radio buttons
   * share types, so passing two of them in swapped order still compiles and leaves fields on the
   * wrong widgets.
   */
  protected ProfileFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner typeSpinner, TextView titleView, TextView subtitleView,
      ConstraintLayout contentLayout, Button submitButton, TextView errorView, TextView helperView,
      TextInputEditText inputEditText, TextInputLayout inputLayout,
      AppCompatRadioButton firstRadioButton, RadioGroup radioGroup,
      AppCompatRadioButton secondRadioButton, ConstraintLayout radioContainerLayout,
      ImageView iconImage, ConstraintLayout secondContainerLayout, View dividerView) {
    // The super call must come first in Java; the local field count sets how many observables
    // ViewDataBinding tracks for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.typeSpinner = typeSpinner;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.contentLayout = contentLayout;
    this.submitButton = submitButton;
    this.errorView = errorView;
    this.helperView = helperView;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.firstRadioButton = firstRadioButton;
    this.radioGroup = radioGroup;
    this.secondRadioButton = secondRadioButton;
    this.radioContainerLayout = radioContainerLayout;
    this.iconImage = iconImage;
    this.secondContainerLayout = secondContainerLayout;
    this.dividerView = dividerView;
  }
}
