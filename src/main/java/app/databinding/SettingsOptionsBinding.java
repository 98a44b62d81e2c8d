/*
 * Gives typed access to the views of a settings screen: text labels, two SwitchCompat toggles,
 * three AppCompatRadioButtons with their ConstraintLayout rows, a CardView, plain Views and one
 * nested HeaderViewBinding. The protected constructor takes its arguments under one set of names
 * and stores many of them under different field names, so the parameter list does not show which
 * field a view ends up in. headerView is derived from the same View that is also kept as
 * flowFourthUnderline.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsOptionsBinding extends ViewDataBinding {

    @NonNull
    public final TextView subsPlanDesc;
    /**
     * version receives the constructor argument named subsPlanTxt.
     */
    @NonNull
    public final TextView version;
    @NonNull
    public final CardView allPlanCard;
    @NonNull
    public final TextView dataTxt;
    /**
     * languageTxt receives the argument named dataVoiceTxt.
     */
    @NonNull
    public final TextView languageTxt;
    @NonNull
    public final ImageView deleteAccountImg;
    @NonNull
    public final TextView deleteAccountTxt;
    /**
     * deleteuser and fingerPrintLabel receive the arguments named exceedCreditTxt and
     * exceedDataTxt.
     */
    @NonNull
    public final TextView deleteuser;
    @NonNull
    public final TextView fingerPrintLabel;
    /**
     * fprLayout and fingerPrintToggle receive flowFourth and flowFourthSwitch. Likewise,
     * languageLayout and notificationsSwitch below receive flowSecond and flowSecondSwitch.
     */
    @NonNull
    public final ConstraintLayout fprLayout;
    @NonNull
    public final SwitchCompat fingerPrintToggle;
    @NonNull
    public final View flowFourthUnderline;
    @NonNull
    public final ConstraintLayout languageLayout;
    @NonNull
    public final TextView flowSecondDesc;
    @NonNull
    public final TextView flowSecondTitle;
    @NonNull
    public final SwitchCompat notificationsSwitch;
    @NonNull
    public final TextView flowSecondTxt;
    /**
     * changePasswordLayout receives the argument named flowThird.
     */
    @NonNull
    public final ConstraintLayout changePasswordLayout;
    /**
     * muteRb, toneRb and vibrateRb are radio buttons, while layer1 to layer3 below are plain
     * Views; the similar names do not share a type.
     */
    @NonNull
    public final AppCompatRadioButton muteRb;
    /**
     * mute, toneLayer and vibrate receive flowFirst, flowSecondTop and flowFive. In the parameter
     * list each one follows its radio button: nativeLayer1 goes to muteRb, nativeLayer2 to toneRb
     * and nativeLayer3 to vibrateRb.
     */
    @NonNull
    public final ConstraintLayout mute;
    @NonNull
    public final AppCompatRadioButton toneRb;
    @NonNull
    public final ConstraintLayout toneLayer;
    @NonNull
    public final AppCompatRadioButton vibrateRb;
    @NonNull
    public final ConstraintLayout vibrate;
    @NonNull
    public final ImageView imgRight;
    @NonNull
    public final View layer1;
    @NonNull
    public final View layer2;
    @NonNull
    public final View layer3;
    @NonNull
    public final View msgPlanBB;
    @NonNull
    public final View msgPlanDesc;
    @NonNull
    public final View planOverview;
    /**
     * Not a constructor argument. The constructor derives it by calling HeaderViewBinding.bind on
     * the View also stored as flowFourthUnderline.
     */
    @NonNull
    public final HeaderViewBinding headerView;

    /**
     * Arguments are matched by position, not name, and most share a type with their neighbours:
     * ten TextViews, seven plain Views and six ConstraintLayouts. Reordering them still compiles
     * but stores views in the wrong fields. For example, swapping the first two would put the
     * subsPlanDesc view into version.
     */
    protected SettingsOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView subsPlanDesc, TextView subsPlanTxt, CardView allPlanCard,
                                     TextView dataTxt, TextView dataVoiceTxt, ImageView deleteAccountImg,
                                     TextView deleteAccountTxt, TextView exceedCreditTxt, TextView exceedDataTxt,
                                     ConstraintLayout flowFourth,
                                     SwitchCompat flowFourthSwitch, View flowFourthUnderline,
                                     ConstraintLayout flowSecond, TextView flowSecondDesc, TextView flowSecondTitle,
                                     SwitchCompat flowSecondSwitch, TextView flowSecondTxt,
                                     ConstraintLayout flowThird, AppCompatRadioButton nativeLayer1, ConstraintLayout flowFirst,
                                     AppCompatRadioButton nativeLayer2, ConstraintLayout flowSecondTop,
                                     AppCompatRadioButton nativeLayer3, ConstraintLayout flowFive, ImageView imgRight,
                                     View layer1, View layer2, View layer3, View msgPlanBB,
                                     View msgPlanDesc, View planOverview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subsPlanDesc = subsPlanDesc;
        this.version = subsPlanTxt;
        this.allPlanCard = allPlanCard;
        this.dataTxt = dataTxt;
        this.languageTxt = dataVoiceTxt;
        this.deleteAccountImg = deleteAccountImg;
        this.deleteAccountTxt = deleteAccountTxt;
        this.deleteuser = exceedCreditTxt;
        this.fingerPrintLabel = exceedDataTxt;
        this.fprLayout = flowFourth;
        this.fingerPrintToggle = flowFourthSwitch;
        this.flowFourthUnderline = flowFourthUnderline;
        this.languageLayout = flowSecond;
        this.flowSecondDesc = flowSecondDesc;
        this.flowSecondTitle = flowSecondTitle;
        this.notificationsSwitch = flowSecondSwitch;
        this.flowSecondTxt = flowSecondTxt;
        this.changePasswordLayout = flowThird;
        this.muteRb = nativeLayer1;
        this.mute = flowFirst;
        this.toneRb = nativeLayer2;
        this.toneLayer = flowSecondTop;
        this.vibrateRb = nativeLayer3;
        this.vibrate = flowFive;
        this.imgRight = imgRight;
        this.layer1 = layer1;
        this.layer2 = layer2;
        this.layer3 = layer3;
        this.msgPlanBB = msgPlanBB;
        this.msgPlanDesc = msgPlanDesc;
        this.planOverview = planOverview;
        // Runs after all plain assignments. headerView is the only field computed rather than
        // copied from an argument.
        this.headerView = HeaderViewBinding.bind(flowFourthUnderline);
    }
}
