/*
 * Collects twenty-seven final view references for one screen layout, so a concrete subclass can
 * locate them once and callers can reach each widget by field. The views span text input
 * (TextInputLayout, TextInputEditText, EditText, AppCompatEditText), five ConstraintLayout
 * containers and a Barrier, a card, a checkbox, a button, an image and a FrameLayout. They also
 * include a RecyclerView, plain and AppCompat text views, and five plain Views used as dividers
 * and a spacer. The class adds no variables and no binding logic; all of that belongs to
 * subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractScreenBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText textInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputLayout;
    /**
     * A Barrier is a ConstraintLayout helper that positions itself from the views it references;
     * it is stored here like any other view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * This field, the other three divider fields and spacerView are typed as plain View, so any
     * view class in the layout can fill them and the compiler cannot catch a mix-up.
     */
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final View middleDivider;
    @NonNull
    public final View endDivider;
    @NonNull
    public final android.widget.EditText editText;
    /**
     * compatEditText is declared as AppCompatEditText, separately from the plain EditText above,
     * so the subclass must supply a view of that class for this slot.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText compatEditText;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    @NonNull
    public final View spacerView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView detailText;
    /**
     * These three fields are declared as AppCompatTextView rather than TextView, so the subclass
     * must cast its views to AppCompatTextView for these slots.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView primaryText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondaryText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tertiaryText;

    /**
     * Parameters follow field declaration order exactly. With five ConstraintLayouts and five
     * plain Views in the list, passing two same-typed views in the wrong slots compiles but binds
     * the wrong widgets; for example, headerLayout and footerLayout could be swapped.
     */
    protected AbstractScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText textInput
        , com.google.android.material.textfield.TextInputLayout textInputLayout
        , androidx.constraintlayout.widget.Barrier barrier
        , android.widget.Button button
        , androidx.cardview.widget.CardView cardView
        , android.widget.CheckBox checkBox
        , androidx.constraintlayout.widget.ConstraintLayout container
        , View topDivider
        , View bottomDivider
        , View middleDivider
        , View endDivider
        , android.widget.EditText editText
        , androidx.appcompat.widget.AppCompatEditText compatEditText
        , android.widget.FrameLayout frameLayout
        , android.widget.ImageView imageView
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , View spacerView
        , android.widget.TextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView subtitleText
        , android.widget.TextView detailText
        , androidx.appcompat.widget.AppCompatTextView primaryText
        , androidx.appcompat.widget.AppCompatTextView secondaryText
        , androidx.appcompat.widget.AppCompatTextView tertiaryText
    ) {
        // The base is initialised with the component, root and observed-field count before the
        // twenty-seven assignments, each of which sets one final field exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.textInput = textInput;
        this.textInputLayout = textInputLayout;
        this.barrier = barrier;
        this.button = button;
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.container = container;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.middleDivider = middleDivider;
        this.endDivider = endDivider;
        this.editText = editText;
        this.compatEditText = compatEditText;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.spacerView = spacerView;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

}
