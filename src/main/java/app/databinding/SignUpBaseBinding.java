/*
 * Holds six views of one layout and a SignUpViewModel reference for a subclass that binds them.
 * The subclass supplies the views through the constructor and implements setViewModel.
 * getViewModel reads back the protected field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SignUpBaseBinding extends ViewDataBinding {
  // views
  public final com.google.android.material.textfield.TextInputEditText mobileNumberInput;
  public final com.google.android.material.textfield.TextInputLayout mobileNumberTIL;
  public final android.widget.TextView titleLabel;
  public final android.widget.TextView descriptionLabel;
  public final android.widget.Button nextBtn;
  public final android.view.View view1;
  // variables
  protected com.talnotia.ui.activities.signupactivity.SignUpViewModel viewModel;

  protected SignUpBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText inputEditText
        , com.google.android.material.textfield.TextInputLayout mobileNumberTIL
        , android.widget.TextView titleLabel
        , android.widget.TextView descriptionLabel
        , android.widget.Button nextBtn
        , android.view.View view
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    // The parameter inputEditText is stored as mobileNumberInput and view as view1, so argument
    // names and field names differ.
    this.mobileNumberInput = inputEditText;
    this.mobileNumberTIL = mobileNumberTIL;
    this.titleLabel = titleLabel;
    this.descriptionLabel = descriptionLabel;
    this.nextBtn = nextBtn;
    this.view1 = view;
  }
  /**
   * Each subclass decides how storing a new model leads to a rebind.
   */
  public abstract void setViewModel(com.talnotia.ui.activities.signupactivity.SignUpViewModel viewModel);

  public com.talnotia.ui.activities.signupactivity.SignUpViewModel getViewModel() {
    return viewModel;
  }
}
