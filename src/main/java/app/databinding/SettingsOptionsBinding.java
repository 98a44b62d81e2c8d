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

/**
 * Abstract holder for thirty-one views; each is final and set once in the constructor.
 */
public abstract class SettingsOptionsBinding extends ViewDataBinding {

    @NonNull
    public final TextView subsPlanDesc;
    @NonNull
    public final TextView subsPlanTxt;
    @NonNull
    public final CardView allPlanCard;
    @NonNull
    public final TextView dataTxt;
    @NonNull
    public final TextView dataVoiceTxt;
    @NonNull
    public final ImageView deleteAccountImg;
    @NonNull
    public final TextView deleteAccountTxt;
    @NonNull
    public final TextView exceedCreditTxt;
    @NonNull
    public final TextView exceedDataTxt;
    @NonNull
    public final ConstraintLayout flowFourth;
    @NonNull
    public final SwitchCompat flowFourthSwitch;
    @NonNull
    public final View flowFourthUnderline;
    @NonNull
    public final ConstraintLayout flowSecond;
    @NonNull
    public final TextView flowSecondDesc;
    @NonNull
    public final TextView flowSecondTitle;
    @NonNull
    public final SwitchCompat flowSecondSwitch;
    @NonNull
    public final TextView flowSecondTxt;
    @NonNull
    public final ConstraintLayout flowThird;
    /**
     * nativeLayer1 to nativeLayer3 are radio buttons, while layer1 to layer3 below are plain
     * Views; the similar names do not share a type.
     */
    @NonNull
    public final AppCompatRadioButton nativeLayer1;
    @NonNull
    public final ConstraintLayout flowFirst;
    @NonNull
    public final AppCompatRadioButton nativeLayer2;
    @NonNull
    public final ConstraintLayout flowSecondTop;
    @NonNull
    public final AppCompatRadioButton nativeLayer3;
    @NonNull
    public final ConstraintLayout flowFive;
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
    /**
     * msgPlanDesc is a plain View, not a TextView, so setting text on it needs a cast.
     */
    @NonNull
    public final View msgPlanDesc;
    @NonNull
    public final View planOverview;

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
        this.subsPlanTxt = subsPlanTxt;
        this.allPlanCard = allPlanCard;
        this.dataTxt = dataTxt;
        this.dataVoiceTxt = dataVoiceTxt;
        this.deleteAccountImg = deleteAccountImg;
        this.deleteAccountTxt = deleteAccountTxt;
        this.exceedCreditTxt = exceedCreditTxt;
        this.exceedDataTxt = exceedDataTxt;
        this.flowFourth = flowFourth;
        this.flowFourthSwitch = flowFourthSwitch;
        this.flowFourthUnderline = flowFourthUnderline;
        this.flowSecond = flowSecond;
        this.flowSecondDesc = flowSecondDesc;
        this.flowSecondTitle = flowSecondTitle;
        this.flowSecondSwitch = flowSecondSwitch;
        this.flowSecondTxt = flowSecondTxt;
        this.flowThird = flowThird;
        this.nativeLayer1 = nativeLayer1;
        this.flowFirst = flowFirst;
        this.nativeLayer2 = nativeLayer2;
        this.flowSecondTop = flowSecondTop;
        this.nativeLayer3 = nativeLayer3;
        this.flowFive = flowFive;
        this.imgRight = imgRight;
        this.layer1 = layer1;
        this.layer2 = layer2;
        this.layer3 = layer3;
        this.msgPlanBB = msgPlanBB;
        this.msgPlanDesc = msgPlanDesc;
        this.planOverview = planOverview;
    }
}
