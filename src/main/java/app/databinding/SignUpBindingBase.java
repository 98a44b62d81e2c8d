/*
 * Abstract binding base for a layout with one text input, its TextInputLayout, a submit button and
 * a plain View, holding a SignUpViewModel for subclasses to bind. setViewModel is left to
 * subclasses, and getViewModel returns whatever they stored, or null before the first call.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.talnotia.ui.activities.signupactivity.SignUpViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SignUpBindingBase extends ViewDataBinding {

    public final TextInputEditText inputEditText;

    public final TextInputLayout inputLayout;

    public final Button submitButton;

    public final View view1;

    protected SignUpViewModel mViewModel;

    /**
     * Argument order is inputLayout, submitButton, inputEditText, view1, which is not the field
     * order, so callers must follow this list.
     */
    protected SignUpBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputLayout inputLayout
        , Button submitButton
        , TextInputEditText inputEditText
        , View view1
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.submitButton = submitButton;
        this.view1 = view1;
    }

    public abstract void setViewModel(SignUpViewModel viewModel);

    public SignUpViewModel getViewModel() {
        return mViewModel;
    }
}
