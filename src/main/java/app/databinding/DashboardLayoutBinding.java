/*
 * Holds the dashboard's view references and a MainViewModel slot as an abstract ViewDataBinding. A
 * concrete subclass finds the views in the inflated layout and hands them to the constructor,
 * which keeps each in a public final field for screens to read directly. The center and bottom
 * areas are held as the bindings of their included layouts, so their inner views are reached
 * through those objects. Storing the model and scheduling a rebind is left to the subclass's
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talnotia.ui.activities.mainactivity.MainViewModel;

/**
 * Abstract base of the dashboard layout: the balance header, the center card with its included
 * list and the bottom area with its included credit content.
 */
public abstract class DashboardLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView balanceTV;
    @NonNull
    public final TextView balanceTitleTv;
    @NonNull
    public final TextView bonusBalanceTV;
    /**
     * This is the binding of the included bottom layout, not a view, so its own views are reached
     * through this object.
     */
    @NonNull
    public final CreditLimitBinding dashboardBottomContent;
    @NonNull
    public final RecyclerLayoutBinding dashboardCenterContent;
    @NonNull
    public final CardView dashboardCenterCard;
    @NonNull
    public final ImageView centerPoint;
    @NonNull
    public final ImageView currencyIV;
    @NonNull
    public final SwipeRefreshLayout dashBoardOneSwiper;
    @NonNull
    public final ConstraintLayout dashboardBottomLayout;
    @NonNull
    public final Guideline guideLine;
    @NonNull
    public final ImageView topHeaderLayout;

    /**
     * It starts as null and is written by the subclass's setViewModel. It becomes null again if
     * null is passed there.
     */
    @Nullable
    protected MainViewModel mViewModel;

    protected DashboardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView balanceTV, TextView balanceTitleTv, TextView bonusBalanceTV,
            CreditLimitBinding dashboardBottomContent, RecyclerLayoutBinding dashboardCenterContent,
            CardView dashboardCenterCard, ImageView centerPoint, ImageView currencyIV,
            SwipeRefreshLayout dashBoardOneSwiper, ConstraintLayout dashboardBottomLayout,
            Guideline guideLine, ImageView topHeaderLayout) {
        // The local field count sets how many observables the subclass can register for change
        // tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceTV = balanceTV;
        this.balanceTitleTv = balanceTitleTv;
        this.bonusBalanceTV = bonusBalanceTV;
        this.dashboardBottomContent = dashboardBottomContent;
        this.dashboardCenterContent = dashboardCenterContent;
        this.dashboardCenterCard = dashboardCenterCard;
        this.centerPoint = centerPoint;
        this.currencyIV = currencyIV;
        this.dashBoardOneSwiper = dashBoardOneSwiper;
        this.dashboardBottomLayout = dashboardBottomLayout;
        this.guideLine = guideLine;
        this.topHeaderLayout = topHeaderLayout;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
