/*
 * Holds typed references to a signup-steps screen: an included header binding, an image, a
 * fragment container, a layout with two text views, a button and a StepsView. A subclass resolves
 * these from its bindings array and passes them to the constructor, which stores each once in a
 * public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import io.canner.stepsview.StepsView;

public abstract class SignupStepsBinding extends ViewDataBinding {
  @NonNull
  public final ActionBarBaseBinding headerLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FragmentContainerView myNavHostFragment;

  @NonNull
  public final ConstraintLayout otpButtonsHandler;

  @NonNull
  public final TextView otpTimerText;

  @NonNull
  public final TextView otpBackButton;

  @NonNull
  public final Button signupButton;

  @NonNull
  public final StepsView stepsView;

  /**
   * _localFieldCount tells ViewDataBinding how many observer slots to reserve; the implementation
   * in this package passes 1.
   */
  protected SignupStepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBarBaseBinding headerLayout, ImageView logoImage,
      FragmentContainerView myNavHostFragment, ConstraintLayout otpButtonsHandler,
      TextView otpTimerText, TextView otpBackButton, Button signupButton, StepsView stepsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.logoImage = logoImage;
    this.myNavHostFragment = myNavHostFragment;
    this.otpButtonsHandler = otpButtonsHandler;
    this.otpTimerText = otpTimerText;
    this.otpBackButton = otpBackButton;
    this.signupButton = signupButton;
    this.stepsView = stepsView;
  }
}
