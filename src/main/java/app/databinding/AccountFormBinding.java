/*
 * Holds one final, non-null reference to each of eighteen views of an account form, so callers
 * reach msisdnSpinner, verifyOTPEditText, verifyOTPBtn and the text labels directly instead of
 * looking them up by id. A concrete subclass finds the views and passes them to the protected
 * constructor. That constructor first hands the binding component, root view and local field count
 * to ViewDataBinding, then stores each view once. No field is reassigned after that.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract, and it locates no views itself, so an instance exists only through a subclass that
 * supplies every view to the constructor.
 */
public abstract class AccountFormBinding extends ViewDataBinding {

    @NonNull
    public final TextView addriginTxt;
    @NonNull
    public final ImageView ivDropLogo;
    @NonNull
    public final Spinner msisdnSpinner;
    @NonNull
    public final TextView msisdnTxt;
    @NonNull
    public final TextView namccusmsisdnTxt;
    @NonNull
    public final ConstraintLayout otpLayoutBG;
    @NonNull
    public final ImageView otpRightImage;
    @NonNull
    public final View partition;
    @NonNull
    public final ImageView roamingImg;
    @NonNull
    public final TextInputLayout tilOTP;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final ImageView tvDone;
    @NonNull
    public final TextView tvPhoneNumber;
    @NonNull
    public final ConstraintLayout vTopBottomLine;
    @NonNull
    public final Button verifyOTPBtn;
    @NonNull
    public final TextInputEditText verifyOTPEditText;
    @NonNull
    public final View vtopLine;
    @NonNull
    public final View vtoplayoutBG;

    /**
     * Arguments are matched by position and each is stored under the field of the same name. A
     * subclass must therefore pass them in exactly this order. Swapping two neighbours of one
     * type, such as two TextViews, still compiles but attaches views to the wrong fields.
     */
    protected AccountFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView addriginTxt, ImageView ivDropLogo, Spinner msisdnSpinner,
                                 TextView msisdnTxt, TextView namccusmsisdnTxt, ConstraintLayout otpLayoutBG,
                                 ImageView otpRightImage, View partition, ImageView roamingImg,
                                 TextInputLayout tilOTP, TextView tvDesc, ImageView tvDone,
                                 TextView tvPhoneNumber, ConstraintLayout vTopBottomLine, Button verifyOTPBtn,
                                 TextInputEditText verifyOTPEditText, View vtopLine, View vtoplayoutBG) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addriginTxt = addriginTxt;
        this.ivDropLogo = ivDropLogo;
        this.msisdnSpinner = msisdnSpinner;
        this.msisdnTxt = msisdnTxt;
        this.namccusmsisdnTxt = namccusmsisdnTxt;
        this.otpLayoutBG = otpLayoutBG;
        this.otpRightImage = otpRightImage;
        this.partition = partition;
        this.roamingImg = roamingImg;
        this.tilOTP = tilOTP;
        this.tvDesc = tvDesc;
        this.tvDone = tvDone;
        this.tvPhoneNumber = tvPhoneNumber;
        this.vTopBottomLine = vTopBottomLine;
        this.verifyOTPBtn = verifyOTPBtn;
        this.verifyOTPEditText = verifyOTPEditText;
        this.vtopLine = vtopLine;
        this.vtoplayoutBG = vtoplayoutBG;
    }
}
