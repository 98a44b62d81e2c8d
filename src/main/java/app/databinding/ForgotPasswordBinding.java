/*
 * Holds the views of a forgot-password form (a mobile-number input with its layout, a submit
 * button and a divider) plus a ForgotPasswordViewModel reference. Subclasses supply the views
 * through the constructor and implement setViewModel, and getViewModel returns whatever that
 * setter has stored.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talnotia.ui.activities.forgotpasswordactivity.ForgotPasswordViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ForgotPasswordBinding extends ViewDataBinding {

	@NonNull
	public final TextInputLayout mobileInputLayout;
	@NonNull
	public final Button submitButton;
	@NonNull
	public final TextInputEditText mobileNumberEdit;
	@NonNull
	public final View dividerView;
	/**
	 * Starts out null and is set only through a subclass's setViewModel, so getViewModel can
	 * return null.
	 */
	@Nullable
	protected ForgotPasswordViewModel forgotPasswordViewModel;

	protected ForgotPasswordBinding(Object bindingComponent, View root, int localFieldCount, TextInputLayout mobileInputLayout, Button submitButton, TextInputEditText mobileNumberEdit, View dividerView) {
		super(bindingComponent, root, localFieldCount);
		this.mobileInputLayout = mobileInputLayout;
		this.submitButton = submitButton;
		this.mobileNumberEdit = mobileNumberEdit;
		this.dividerView = dividerView;
	}

	/**
	 * Each implementation decides how the model is stored and bound; null is allowed by the
	 * annotation.
	 */
	public abstract void setViewModel(@Nullable ForgotPasswordViewModel viewModel);

	/**
	 * Reads the protected field directly and does no binding of its own.
	 */
	public ForgotPasswordViewModel getViewModel() {
		return forgotPasswordViewModel;
	}
}
