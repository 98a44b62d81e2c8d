/*
 * Abstract base exposing the roaming drop-down screen's seven views as final public fields,
 * assigned in the constructor in parameter order. The subclass maps each one from a view id; for
 * example, dropDownLayout is the RelativeLayout with id dropDownButton.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RoamingDropDownLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout dropDownLayout;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final View noDataFoundLayout;
    /**
     * An AutoCompleteTextView, so it can take typed input with suggestions as well as show text.
     */
    @NonNull
    public final AutoCompleteTextView roamingDropDownMessageTile;
    @NonNull
    public final ImageView roamingFlagIcon;
    @NonNull
    public final TextView roamingTitleLabel;
    @NonNull
    public final ImageView spinnerArrowRight;

    /**
     * Argument order matters: swapping the two ImageView parameters would still compile but would
     * put the flag icon and the arrow in each other's fields.
     */
    protected RoamingDropDownLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout dropDownLayout, Button nextButton, View noDataFoundLayout,
            AutoCompleteTextView roamingDropDownMessageTile, ImageView roamingFlagIcon,
            TextView roamingTitleLabel, ImageView spinnerArrowRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dropDownLayout = dropDownLayout;
        this.nextButton = nextButton;
        this.noDataFoundLayout = noDataFoundLayout;
        this.roamingDropDownMessageTile = roamingDropDownMessageTile;
        this.roamingFlagIcon = roamingFlagIcon;
        this.roamingTitleLabel = roamingTitleLabel;
        this.spinnerArrowRight = spinnerArrowRight;
    }
}
