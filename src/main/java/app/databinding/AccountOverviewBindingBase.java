/*
 * Declares the abstract data-binding base for a layout whose views are exposed as public final
 * fields. A concrete subclass inflates the layout, resolves each view and hands them all to the
 * protected constructor. The constructor stores them once, so callers read fields such as
 * binding.titleText instead of searching the view tree. It keeps no observable state and no
 * variables of its own; rebinding, dirty tracking and the binding component are left to
 * ViewDataBinding through the super call. Every field is final and set only in the constructor, so
 * the references stay fixed for the life of the binding object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AccountOverviewBindingBase extends ViewDataBinding {

    public final ImageView profileImage;

    public final ImageView backImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final CardView cardView;

    public final ImageView iconImage;

    public final ImageView arrowImage;

    public final TextView labelText;

    public final ConstraintLayout contentLayout;

    public final TextView valueText;

    public final View view;

    public final ImageView accountDetailsImage;

    public final ImageView callDetailsImage;

    public final ImageView kiCardImage;

    public final TextView accountDetailsTextView;

    public final TextView callDetailsTextView;

    public final ImageView documentsImage;

    public final TextView kiCardTextView;

    public final ConstraintLayout layoutOne;

    public final TextView myInvoicesTextView;

    public final ImageView paymentHistoryImage;

    public final ImageView representativeImage;

    public final TextView paymentMethod;

    public final TextView paymentTextView;

    /**
     * Typed as CircleImageView from the hdodenhof circleimageview library rather than a plain
     * ImageView, so only that widget class, or a subclass of it, can be stored here.
     */
    public final CircleImageView avatarImage;

    public final TextView labelTwo;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final TextView labelThree;

    public final TextView labelFour;

    public final ImageView iconFour;

    public final ImageView iconFive;

    public final TextView titleTwo;

    public final ConstraintLayout layoutTwo;

    public final TextView titleThree;

    public final ImageView iconSix;

    public final TextView subtitleTwo;

    /**
     * view2 through view7 are typed only as View, so callers get no widget-specific methods from
     * them without casting.
     */
    public final View view2;

    public final View view3;

    public final View view4;

    public final View view5;

    public final View view6;

    public final View view7;

    /**
     * Arguments are matched purely by position. Several neighbours share a type, for example
     * iconTwo and iconThree or labelThree and labelFour, so swapping two of them still compiles
     * and silently stores the wrong view in each field. _localFieldCount is the number of
     * observable fields the subclass will watch and goes straight to ViewDataBinding.
     */
    protected AccountOverviewBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView profileImage
        , ImageView backImage
        , TextView titleText
        , TextView subtitleText
        , CardView cardView
        , ImageView iconImage
        , ImageView arrowImage
        , TextView labelText
        , ConstraintLayout contentLayout
        , TextView valueText
        , View view
        , ImageView accountDetailsImage
        , ImageView callDetailsImage
        , ImageView kiCardImage
        , TextView accountDetailsTextView
        , TextView callDetailsTextView
        , ImageView documentsImage
        , TextView kiCardTextView
        , ConstraintLayout layoutOne
        , TextView myInvoicesTextView
        , ImageView paymentHistoryImage
        , ImageView representativeImage
        , TextView paymentMethod
        , TextView paymentTextView
        , CircleImageView avatarImage
        , TextView labelTwo
        , ImageView iconTwo
        , ImageView iconThree
        , TextView labelThree
        , TextView labelFour
        , ImageView iconFour
        , ImageView iconFive
        , TextView titleTwo
        , ConstraintLayout layoutTwo
        , TextView titleThree
        , ImageView iconSix
        , TextView subtitleTwo
        , View view2
        , View view3
        , View view4
        , View view5
        , View view6
        , View view7
        ) {
        // The super call comes first so ViewDataBinding records the root view and binding
        // component before any field is assigned. The assignments below copy each argument
        // unchanged with no null checks, so a null argument simply leaves a null field.
        super(_bindingComponent, _root, _localFieldCount);
        this.profileImage = profileImage;
        this.backImage = backImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.valueText = valueText;
        this.view = view;
        this.accountDetailsImage = accountDetailsImage;
        this.callDetailsImage = callDetailsImage;
        this.kiCardImage = kiCardImage;
        this.accountDetailsTextView = accountDetailsTextView;
        this.callDetailsTextView = callDetailsTextView;
        this.documentsImage = documentsImage;
        this.kiCardTextView = kiCardTextView;
        this.layoutOne = layoutOne;
        this.myInvoicesTextView = myInvoicesTextView;
        this.paymentHistoryImage = paymentHistoryImage;
        this.representativeImage = representativeImage;
        this.paymentMethod = paymentMethod;
        this.paymentTextView = paymentTextView;
        this.avatarImage = avatarImage;
        this.labelTwo = labelTwo;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.titleTwo = titleTwo;
        this.layoutTwo = layoutTwo;
        this.titleThree = titleThree;
        this.iconSix = iconSix;
        this.subtitleTwo = subtitleTwo;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
    }

}
