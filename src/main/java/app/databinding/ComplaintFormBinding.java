/*
 * Gives typed, non-null access to thirty-six views of a complaint form: two Spinners, two
 * TextInputEditText fields, two TextInputLayouts, two ImageViews, one ExpandableListView, one
 * Button, and an assortment of ConstraintLayout, LinearLayout, TextView and plain View fields. A
 * subclass locates the views and calls the protected constructor. That constructor hands the
 * binding component, root and local field count to ViewDataBinding, then stores each argument in
 * the field of the same name. All fields are final, so the set of views is fixed for the life of
 * the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ComplaintFormBinding extends ViewDataBinding {

    /**
     * confirmMobileTL is a ConstraintLayout, not a TextInputLayout. The text input is
     * confirmMobileTextEdit.
     */
    @NonNull
    public final ConstraintLayout confirmMobileTL;
    /**
     * ivNextImages is typed as a ConstraintLayout, so ImageView methods are not available on it.
     * The image fields are firstImage and secondImage.
     */
    @NonNull
    public final ConstraintLayout ivNextImages;
    @NonNull
    public final ConstraintLayout layoutMyAffected;
    @NonNull
    public final TextView addriginTxt;
    @NonNull
    public final TextView complaintTypeTxt;
    @NonNull
    public final TextView confirmNumbertxt;
    @NonNull
    public final TextView myTxt;
    @NonNull
    public final TextView nameTitle;
    /**
     * firstDivider, fourthDivider and mainSeparator are plain Views. So are partition,
     * secondDivider, thirdDivider and dividerView further down. Only View methods apply to them.
     */
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View fourthDivider;
    @NonNull
    public final View mainSeparator;
    @NonNull
    public final TextInputEditText confirmMobileTextEdit;
    /**
     * Only two fields are TextInputLayouts: confirmNumberRoamingTil here and descriptionTL below.
     */
    @NonNull
    public final TextInputLayout confirmNumberRoamingTil;
    @NonNull
    public final TextInputEditText confirmNumberEdittext;
    /**
     * modelLinearLayout is a ConstraintLayout despite its name. The only LinearLayout fields are
     * addriginLinearLayout and serviceRequiredLinearLayout.
     */
    @NonNull
    public final ConstraintLayout modelLinearLayout;
    @NonNull
    public final TextInputLayout descriptionTL;
    @NonNull
    public final ConstraintLayout nameTop;
    @NonNull
    public final ConstraintLayout roamingLayout;
    @NonNull
    public final TextView rSimTxt;
    @NonNull
    public final TextView selectTypeHero;
    @NonNull
    public final TextView sentImagesTxt;
    @NonNull
    public final ImageView firstImage;
    /**
     * etComplaintReason and etComplaintType are Spinners, so their values come from the current
     * selection, for example getSelectedItem, not from getText.
     */
    @NonNull
    public final Spinner etComplaintReason;
    /**
     * serviceRequired is a TextView. It is a different field from the LinearLayout
     * serviceRequiredLinearLayout declared further down.
     */
    @NonNull
    public final TextView serviceRequired;
    @NonNull
    public final Spinner etComplaintType;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final TextView subscribersTxt;
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final LinearLayout addriginLinearLayout;
    @NonNull
    public final TextView labelTxt;
    @NonNull
    public final LinearLayout serviceRequiredLinearLayout;
    @NonNull
    public final ExpandableListView expandableList;
    @NonNull
    public final View partition;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final View thirdDivider;
    @NonNull
    public final View dividerView;

    /**
     * Arguments are matched by position and every one is stored under the same-named field. Many
     * neighbours share a type: eleven TextViews, seven plain Views and six ConstraintLayouts. A
     * subclass that swaps two of them still compiles but wires the wrong view.
     */
    protected ComplaintFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ConstraintLayout confirmMobileTL, ConstraintLayout ivNextImages,
                                   ConstraintLayout layoutMyAffected, TextView addriginTxt,
                                   TextView complaintTypeTxt, TextView confirmNumbertxt, TextView myTxt,
                                   TextView nameTitle, View firstDivider, View fourthDivider, View mainSeparator,
                                   TextInputEditText confirmMobileTextEdit, TextInputLayout confirmNumberRoamingTil,
                                   TextInputEditText confirmNumberEdittext, ConstraintLayout modelLinearLayout,
                                   TextInputLayout descriptionTL, ConstraintLayout nameTop,
                                   ConstraintLayout roamingLayout, TextView rSimTxt, TextView selectTypeHero,
                                   TextView sentImagesTxt, ImageView firstImage, Spinner etComplaintReason,
                                   TextView serviceRequired, Spinner etComplaintType, ImageView secondImage,
                                   TextView subscribersTxt, Button submitBtn, LinearLayout addriginLinearLayout,
                                   TextView labelTxt, LinearLayout serviceRequiredLinearLayout,
                                   ExpandableListView expandableList, View partition, View secondDivider,
                                   View thirdDivider, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmMobileTL = confirmMobileTL;
        this.ivNextImages = ivNextImages;
        this.layoutMyAffected = layoutMyAffected;
        this.addriginTxt = addriginTxt;
        this.complaintTypeTxt = complaintTypeTxt;
        this.confirmNumbertxt = confirmNumbertxt;
        this.myTxt = myTxt;
        this.nameTitle = nameTitle;
        this.firstDivider = firstDivider;
        this.fourthDivider = fourthDivider;
        this.mainSeparator = mainSeparator;
        this.confirmMobileTextEdit = confirmMobileTextEdit;
        this.confirmNumberRoamingTil = confirmNumberRoamingTil;
        this.confirmNumberEdittext = confirmNumberEdittext;
        this.modelLinearLayout = modelLinearLayout;
        this.descriptionTL = descriptionTL;
        this.nameTop = nameTop;
        this.roamingLayout = roamingLayout;
        this.rSimTxt = rSimTxt;
        this.selectTypeHero = selectTypeHero;
        this.sentImagesTxt = sentImagesTxt;
        this.firstImage = firstImage;
        this.etComplaintReason = etComplaintReason;
        this.serviceRequired = serviceRequired;
        this.etComplaintType = etComplaintType;
        this.secondImage = secondImage;
        this.subscribersTxt = subscribersTxt;
        this.submitBtn = submitBtn;
        this.addriginLinearLayout = addriginLinearLayout;
        this.labelTxt = labelTxt;
        this.serviceRequiredLinearLayout = serviceRequiredLinearLayout;
        this.expandableList = expandableList;
        this.partition = partition;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.dividerView = dividerView;
    }
}
