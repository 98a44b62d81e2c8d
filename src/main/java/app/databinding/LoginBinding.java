/*
 * Abstract binding for a login form: phone and password inputs with their layouts, a login button,
 * a forgot-password link, help text, icons and dividers, all supplied by a subclass and kept in
 * public final fields. It also carries two variables, a view model and a callbacks object, each
 * held in a protected field. The abstract setters leave storing and rebinding to the subclass,
 * while the getters just read the fields, which are null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.callback.ScreenCallback;

import com.talnotia.ui.activities.loginactivity.LoginViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ImageView logoView;
    public final ImageView iconView;
    public final TextView helpView;
    public final Button loginButton;
    public final ImageView clearIconView;
    public final TextInputLayout phoneLayout;
    public final TextInputEditText phoneEdit;
    public final TextInputLayout passwordLayout;
    public final TextView forgotPasswordView;
    public final View dividerOne;
    public final TextInputEditText passwordEdit;
    public final View dividerTwo;
    public final View dividerThree;

    /**
     * The getters below read these fields directly, so a subclass setter that does not assign them
     * leaves its getter returning null.
     */
    protected LoginViewModel loginViewModel;
    protected ScreenCallback loginCallbacks;

    /**
     * Parameter order is field order. phoneEdit and passwordEdit share a type, as do the two input
     * layouts, so a swap would still compile.
     */
    protected LoginBinding(Object _bindingComponent, View root
            , int localFieldCount
            , TextView titleView
            , ImageView logoView
            , ImageView iconView
            , TextView helpView
            , Button loginButton
            , ImageView clearIconView
            , TextInputLayout phoneLayout
            , TextInputEditText phoneEdit
            , TextInputLayout passwordLayout
            , TextView forgotPasswordView
            , View dividerOne
            , TextInputEditText passwordEdit
            , View dividerTwo
            , View dividerThree
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.logoView = logoView;
        this.iconView = iconView;
        this.helpView = helpView;
        this.loginButton = loginButton;
        this.clearIconView = clearIconView;
        this.phoneLayout = phoneLayout;
        this.phoneEdit = phoneEdit;
        this.passwordLayout = passwordLayout;
        this.forgotPasswordView = forgotPasswordView;
        this.dividerOne = dividerOne;
        this.passwordEdit = passwordEdit;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
    }

    /**
     * The subclass stores the view model and triggers any rebind; this class holds no logic for
     * it.
     */
    public abstract void setLoginViewModel(LoginViewModel ViewModel);

    public LoginViewModel getLoginViewModel() {
        return loginViewModel;
    }

    /**
     * Like setLoginViewModel, storage is left to the subclass; getLoginCallbacks only reads
     * loginCallbacks.
     */
    public abstract void setLoginCallbacks(ScreenCallback LoginCallbacksCallback);

    public ScreenCallback getLoginCallbacks() {
        return loginCallbacks;
    }

}
