/*
 * Abstract binding base that exposes the ten views of its layout as public final fields, assigned
 * once by the protected constructor. These include a RoamingSpinner, a check box and a button. It
 * holds no variables or observable state.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class RoamingBindingBase extends ViewDataBinding {

    public final ImageView arrowImage;

    public final Button button;

    public final CardView cardView;

    public final CheckBox checkBox;

    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    public final TextView labelTextView;

    public final com.talnotia.widgets.spinners.RoamingSpinner spinner;

    public final TextView titleTextView;

    public final View view;

    public final View view2;

    /**
     * Parameters follow a different order from the field declarations, starting with titleTextView
     * and spinner, and callers must pass views in this constructor order. view and view2 share a
     * type, so swapping them compiles unnoticed.
     */
    protected RoamingBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleTextView
        , com.talnotia.widgets.spinners.RoamingSpinner spinner
        , CardView cardView
        , CheckBox checkBox
        , Button button
        , View view
        , View view2
        , ImageView arrowImage
        , TextView labelTextView
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.spinner = spinner;
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.button = button;
        this.view = view;
        this.view2 = view2;
        this.arrowImage = arrowImage;
        this.labelTextView = labelTextView;
        this.containerLayout = containerLayout;
    }

}
