/*
 * Abstract binding base for a pin entry layout that stores eight views as public final fields, set
 * once by the constructor. It also holds the ForgotPasswordViewModel that subclasses bind against.
 * Subclasses implement setViewModel to store the model and schedule a rebind; getViewModel just
 * returns the stored reference.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talnotia.ui.activities.forgotpasswordactivity.ForgotPasswordViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ForgotPasswordBindingBase extends ViewDataBinding {

    public final TextInputEditText pinEditText;

    public final TextInputLayout pinLayout;

    public final TextView resendText;

    public final Button resendButton;

    public final TextView pinNotReceivedText;

    public final TextView resendLabel;

    public final Button verifyButton;

    public final View view1;

    /**
     * Written only by a subclass's setViewModel and read during binding. It stays null until
     * setViewModel is called, so getViewModel can return null.
     */
    protected ForgotPasswordViewModel mViewModel;

    protected ForgotPasswordBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText pinEditText
        , TextInputLayout pinLayout
        , TextView resendText
        , Button resendButton
        , TextView pinNotReceivedText
        , TextView resendLabel
        , Button verifyButton
        , View view1
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pinEditText = pinEditText;
        this.pinLayout = pinLayout;
        this.resendText = resendText;
        this.resendButton = resendButton;
        this.pinNotReceivedText = pinNotReceivedText;
        this.resendLabel = resendLabel;
        this.verifyButton = verifyButton;
        this.view1 = view1;
    }

    public abstract void setViewModel(ForgotPasswordViewModel viewModel);

    public ForgotPasswordViewModel getViewModel() {
        return mViewModel;
    }
}
