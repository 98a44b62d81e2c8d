/*
 * Abstract binding for a sign-up form with first and last name inputs and their layouts, a terms
 * checkbox and text, a label, footer text, a submit button and two dividers. A subclass supplies
 * the views to the constructor and implements setViewModel. getViewModel returns the protected
 * signUpViewModel field, so the subclass's setter must assign that field for the getter to see the
 * model.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.talnotia.ui.activities.signupactivity.SignUpViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SignUpBinding2 extends ViewDataBinding {

    public final AppCompatCheckBox termsCheckBox;
    public final TextView termsView;
    public final TextInputEditText firstNameEdit;
    public final TextInputLayout firstNameLayout;
    public final TextView labelView;
    public final TextInputEditText lastNameEdit;
    public final TextInputLayout lastNameLayout;
    public final TextView footerView;
    public final Button submitButton;
    public final View dividerOne;
    public final View dividerTwo;

    /**
     * Null until a subclass assigns it.
     */
    protected SignUpViewModel signUpViewModel;

    /**
     * firstNameEdit and lastNameEdit share a type, as do their two layouts, so only argument order
     * keeps each view on the right field.
     */
    protected SignUpBinding2(Object _bindingComponent, View root
            , int localFieldCount
            , AppCompatCheckBox termsCheckBox
            , TextView termsView
            , TextInputEditText firstNameEdit
            , TextInputLayout firstNameLayout
            , TextView labelView
            , TextInputEditText lastNameEdit
            , TextInputLayout lastNameLayout
            , TextView footerView
            , Button submitButton
            , View dividerOne
            , View dividerTwo
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.termsCheckBox = termsCheckBox;
        this.termsView = termsView;
        this.firstNameEdit = firstNameEdit;
        this.firstNameLayout = firstNameLayout;
        this.labelView = labelView;
        this.lastNameEdit = lastNameEdit;
        this.lastNameLayout = lastNameLayout;
        this.footerView = footerView;
        this.submitButton = submitButton;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }

    /**
     * The subclass implements storage and rebinding; the getter below only reads signUpViewModel.
     */
    public abstract void setViewModel(SignUpViewModel ViewModel);

    public SignUpViewModel getViewModel() {
        return signUpViewModel;
    }

}
