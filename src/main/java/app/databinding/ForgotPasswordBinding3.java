/*
 * Abstract binding for a password reset form. It keeps final references to two password inputs
 * with their layouts, a submit button and two dividers, all passed in by a subclass constructor.
 * getViewModel returns whatever a subclass's setViewModel left in the protected viewModel field,
 * or null before any set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.talnotia.ui.activities.forgotpasswordactivity.ForgotPasswordViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ForgotPasswordBinding3 extends ViewDataBinding {

    public final TextInputEditText passwordEdit;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText confirmPasswordEdit;
    public final TextInputLayout confirmPasswordLayout;
    public final Button submitButton;
    public final View topDivider;
    public final View bottomDivider;

    /**
     * Null until a subclass assigns it; getViewModel reads this field directly.
     */
    protected ForgotPasswordViewModel viewModel;

    protected ForgotPasswordBinding3(Object _bindingComponent, View root
            , int localFieldCount
            , TextInputEditText passwordEdit
            , TextInputLayout passwordLayout
            , TextInputEditText confirmPasswordEdit
            , TextInputLayout confirmPasswordLayout
            , Button submitButton
            , View topDivider
            , View bottomDivider
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.passwordEdit = passwordEdit;
        this.passwordLayout = passwordLayout;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.submitButton = submitButton;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * A subclass implements this and decides how a new view model reaches the views.
     */
    public abstract void setViewModel(ForgotPasswordViewModel ViewModel);

    public ForgotPasswordViewModel getViewModel() {
        return viewModel;
    }

}
