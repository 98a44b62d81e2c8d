/*
 * Base binding type for the money transfer screen, holding fourteen views as public final fields.
 * These are the header, heading, mobile number input and a text field, an amount spinner with its
 * holder, heading and arrow, a transfer button in its holder, a header image and three divider
 * views. The constructor forwards the component, root and local field count to ViewDataBinding,
 * then stores each argument in its field. The subclass chooses which mapped view goes where.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class MoneyTransferBinding2 extends ViewDataBinding {
  public final Spinner amountSpinner;

  public final ConstraintLayout buttonsHolder;

  public final View headerLayout;

  public final ImageView headerImage;

  public final TextInputLayout mobileNumberTIL;

  public final TextView moneyTransferHeading;

  public final ImageView spinnerArrowRight;

  public final TextView spinnerHeading;

  public final ConstraintLayout spinnerHolder;

  public final Button transferButton;

  public final TextInputEditText userNameET;

  public final View topDivider;

  public final View bottomDivider;

  public final View spinnerDivider;

  /**
   * Fourteen view parameters follow the three ViewDataBinding arguments, and their order must
   * match the casts in the subclass constructor.
   */
  protected MoneyTransferBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner amountSpinner, ConstraintLayout buttonsHolder, View headerLayout,
      ImageView headerImage, TextInputLayout mobileNumberTIL, TextView moneyTransferHeading,
      ImageView spinnerArrowRight, TextView spinnerHeading, ConstraintLayout spinnerHolder,
      Button transferButton, TextInputEditText userNameET,
      View topDivider, View bottomDivider, View spinnerDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountSpinner = amountSpinner;
    this.buttonsHolder = buttonsHolder;
    this.headerLayout = headerLayout;
    this.headerImage = headerImage;
    this.mobileNumberTIL = mobileNumberTIL;
    this.moneyTransferHeading = moneyTransferHeading;
    this.spinnerArrowRight = spinnerArrowRight;
    this.spinnerHeading = spinnerHeading;
    this.spinnerHolder = spinnerHolder;
    this.transferButton = transferButton;
    this.userNameET = userNameET;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.spinnerDivider = spinnerDivider;
  }
}
