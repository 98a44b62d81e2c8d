/*
 * Declares the payment history layout's view references as an abstract ViewDataBinding. A concrete
 * subclass locates the views and passes them to the constructor, which stores each in a public
 * final field for the screen to drive directly. There is no variable or setter here, so any data
 * shown in these views is placed by code outside this class.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base of the loan payment history: the period filter with its custom dates, the list of payments and the no-data view.
 */
public abstract class PaymentHistoryBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout customPeriodLayout;
    @NonNull
    public final TextView dateOneView;
    @NonNull
    public final TextView dateTwoView;
    @NonNull
    public final TextView marqueeTitleOne;
    @NonNull
    public final TextView marqueeTitleTwo;
    @NonNull
    public final View noDataLayout;
    @NonNull
    public final RecyclerView paymentHistoryRecyclerView;
    @NonNull
    public final Spinner periodSpinner;
    @NonNull
    public final ConstraintLayout periodSpinnerLayout;

    protected PaymentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout customPeriodLayout,
            TextView dateOneView,
            TextView dateTwoView,
            TextView marqueeTitleOne,
            TextView marqueeTitleTwo,
            View noDataLayout,
            RecyclerView paymentHistoryRecyclerView,
            Spinner periodSpinner,
            ConstraintLayout periodSpinnerLayout) {
        // The super call must come first, so the fields are assigned only after the base has set
        // up the root and its local field slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.customPeriodLayout = customPeriodLayout;
        this.dateOneView = dateOneView;
        this.dateTwoView = dateTwoView;
        this.marqueeTitleOne = marqueeTitleOne;
        this.marqueeTitleTwo = marqueeTitleTwo;
        this.noDataLayout = noDataLayout;
        this.paymentHistoryRecyclerView = paymentHistoryRecyclerView;
        this.periodSpinner = periodSpinner;
        this.periodSpinnerLayout = periodSpinnerLayout;
    }
}
