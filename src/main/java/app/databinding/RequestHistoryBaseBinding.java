/*
 * Base binding that keeps sixteen views as final public fields. They are a period spinner row
 * (holder, heading, spinner, arrow, divider), a date layout with two date views and a spacer, a
 * list header, four title text views, an ExpandableListView and a noDataFoundLayout view. A
 * subclass finds the views and passes them in the constructor's parameter order, which is the same
 * as the field order. An argument in the wrong position still compiles and only shows up as the
 * wrong view behind a field.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RequestHistoryBaseBinding extends ViewDataBinding {
    // views
    public final ConstraintLayout calendarLayout;
    public final TextView dateOneView;
    public final TextView dateTimeTitle;
    public final TextView dateTwoView;
    public final View emptySpace;
    public final ConstraintLayout listHeader;
    public final View noDataFoundLayout;
    public final TextView paidTitle;
    public final TextView remainingTitle;
    public final ExpandableListView requestHistoryList;
    public final ImageView spinnerArrowRight;
    public final TextView spinnerHeading;
    public final ConstraintLayout spinnerHolder;
    public final Spinner spinnerPeriod;
    public final TextView statusTitle;
    public final View viewBelowSpinner;

    /**
     * Of the sixteen views, seven are TextViews, three are ConstraintLayouts and three are plain
     * Views, so those are the arguments most easily swapped.
     */
    protected RequestHistoryBaseBinding(final Object bindingComponent, final View root,
                                 final int localFieldCount, final ConstraintLayout calendarLayout,
                                 final TextView dateOneView, final TextView dateTimeTitle,
                                 final TextView dateTwoView, final View emptySpace,
                                 final ConstraintLayout listHeader, final View noDataFoundLayout,
                                 final TextView paidTitle, final TextView remainingTitle,
                                 final ExpandableListView requestHistoryList,
                                 final ImageView spinnerArrowRight, final TextView spinnerHeading,
                                 final ConstraintLayout spinnerHolder, final Spinner spinnerPeriod,
                                 final TextView statusTitle, final View viewBelowSpinner) {

        super(bindingComponent, root, localFieldCount);
        this.calendarLayout = calendarLayout;
        this.dateOneView = dateOneView;
        this.dateTimeTitle = dateTimeTitle;
        this.dateTwoView = dateTwoView;
        this.emptySpace = emptySpace;
        this.listHeader = listHeader;
        this.noDataFoundLayout = noDataFoundLayout;
        this.paidTitle = paidTitle;
        this.remainingTitle = remainingTitle;
        this.requestHistoryList = requestHistoryList;
        this.spinnerArrowRight = spinnerArrowRight;
        this.spinnerHeading = spinnerHeading;
        this.spinnerHolder = spinnerHolder;
        this.spinnerPeriod = spinnerPeriod;
        this.statusTitle = statusTitle;
        this.viewBelowSpinner = viewBelowSpinner;
    }
}
