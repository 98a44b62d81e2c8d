/*
 * Keeps typed, final references to the twenty-two views of a screen that pairs two Spinners with
 * an ExpandableListView. They include left and right arrow images, eight TextViews for titles,
 * labels, empty and select prompts, three ConstraintLayout containers, a LinearLayout title row
 * and five plain divider or spacer Views. A concrete subclass finds the views and passes them
 * through the protected constructor; nothing is bound here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSpinnerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout listContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout spinnerContainer;
    @NonNull
    public final android.widget.TextView categoryLabel;
    @NonNull
    public final android.widget.TextView titleLabel;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final android.widget.LinearLayout titleLayout;
    @NonNull
    public final View spacerView;
    /**
     * faqList is an ExpandableListView, so its groups and children come from an
     * ExpandableListAdapter set by other code, not from this binding.
     */
    @NonNull
    public final android.widget.ExpandableListView faqList;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout faqLayout;
    @NonNull
    public final android.widget.ImageView rightArrow;
    /**
     * categorySpinner and secondarySpinner are both android.widget.Spinner, so only constructor
     * position decides which view lands in which field.
     */
    @NonNull
    public final android.widget.Spinner categorySpinner;
    @NonNull
    public final android.widget.TextView spinnerTitleText;
    @NonNull
    public final android.widget.Spinner secondarySpinner;
    @NonNull
    public final android.widget.ImageView leftArrow;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.widget.TextView selectText;
    @NonNull
    public final View headerDivider;
    @NonNull
    public final View footerDivider;

    /**
     * With eight TextView and five plain View parameters, argument order is the only thing tying
     * each view to its field; that order matches the field declarations.
     */
    protected AbstractSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout listContainer
        , androidx.constraintlayout.widget.ConstraintLayout spinnerContainer
        , android.widget.TextView categoryLabel
        , android.widget.TextView titleLabel
        , android.widget.TextView subtitleText
        , android.widget.TextView footerText
        , View dividerOne
        , View dividerTwo
        , android.widget.LinearLayout titleLayout
        , View spacerView
        , android.widget.ExpandableListView faqList
        , androidx.constraintlayout.widget.ConstraintLayout faqLayout
        , android.widget.ImageView rightArrow
        , android.widget.Spinner categorySpinner
        , android.widget.TextView spinnerTitleText
        , android.widget.Spinner secondarySpinner
        , android.widget.ImageView leftArrow
        , android.widget.TextView emptyText
        , android.widget.TextView selectText
        , View headerDivider
        , View footerDivider
    ) {
        // Base setup runs first, and then each argument is stored once in its final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.listContainer = listContainer;
        this.spinnerContainer = spinnerContainer;
        this.categoryLabel = categoryLabel;
        this.titleLabel = titleLabel;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.titleLayout = titleLayout;
        this.spacerView = spacerView;
        this.faqList = faqList;
        this.faqLayout = faqLayout;
        this.rightArrow = rightArrow;
        this.categorySpinner = categorySpinner;
        this.spinnerTitleText = spinnerTitleText;
        this.secondarySpinner = secondarySpinner;
        this.leftArrow = leftArrow;
        this.emptyText = emptyText;
        this.selectText = selectText;
        this.headerDivider = headerDivider;
        this.footerDivider = footerDivider;
    }

}
