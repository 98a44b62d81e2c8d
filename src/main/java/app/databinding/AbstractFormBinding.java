/*
 * Gives a form screen binding twelve typed, final view references. They include a ConstraintLayout
 * root, a plain EditText, a Material TextInputLayout and TextInputEditText, label, hint, error and
 * counter texts, a submit button and three plain divider Views. A concrete subclass locates the
 * views and passes them to the single protected constructor. After that the fields never change,
 * so code can hold them for the binding's lifetime. No data variables or binding logic live here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFormBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.EditText inputEditText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final View separatorView;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final android.widget.TextView errorText;
    @NonNull
    public final android.widget.TextView counterText;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText textInput;
    @NonNull
    public final View bottomDivider;

    /**
     * Arguments arrive in field declaration order and map one to one. Reordering them still
     * compiles but swaps views of the same type, such as the three plain View dividers or the four
     * TextViews.
     */
    protected AbstractFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.EditText inputEditText
        , View dividerView
        , android.widget.TextView labelText
        , View separatorView
        , com.google.android.material.textfield.TextInputLayout inputLayout
        , android.widget.TextView hintText
        , android.widget.Button submitButton
        , android.widget.TextView errorText
        , android.widget.TextView counterText
        , com.google.android.material.textfield.TextInputEditText textInput
        , View bottomDivider
    ) {
        // The base is constructed first, and then each @NonNull final field is assigned exactly
        // once, as Java requires for final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.inputEditText = inputEditText;
        this.dividerView = dividerView;
        this.labelText = labelText;
        this.separatorView = separatorView;
        this.inputLayout = inputLayout;
        this.hintText = hintText;
        this.submitButton = submitButton;
        this.errorText = errorText;
        this.counterText = counterText;
        this.textInput = textInput;
        this.bottomDivider = bottomDivider;
    }

}
