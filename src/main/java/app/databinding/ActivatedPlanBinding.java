/*
 * Declares what a plan-row binding exposes. The subclass supplies the views from its mapped
 * layout, and callers reach them through the public fields. The plan and adapter variables are
 * stored here and read by the subclass when it binds or handles a click.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters2.PlansAdapter;

import com.talnotia.api.pojo.response.nartvsubscriptionsresponse.PlansItem;

/**
 * Abstract base of one plan row: the row itself and the status views the adapter shows for an
 * active plan, plus the plan and the adapter it belongs to.
 */
public abstract class ActivatedPlanBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout planItemLayout;
    @NonNull
    public final ProgressBar remainingDaysProgress;
    @NonNull
    public final TextView remainingDaysView;
    @NonNull
    public final TextView renewalDateView;
    @NonNull
    public final TextView statusTitleView;

    /**
     * These are protected so the subclass's setters can store them and its bind and click code can
     * read them.
     */
    @Nullable
    protected PlansItem mItem;
    @Nullable
    protected PlansAdapter mAdapter;

    /**
     * _localFieldCount is passed straight to ViewDataBinding. The five views must already be
     * resolved by the subclass.
     */
    protected ActivatedPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout planItemLayout, ProgressBar remainingDaysProgress,
            TextView remainingDaysView, TextView renewalDateView, TextView statusTitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.planItemLayout = planItemLayout;
        this.remainingDaysProgress = remainingDaysProgress;
        this.remainingDaysView = remainingDaysView;
        this.renewalDateView = renewalDateView;
        this.statusTitleView = statusTitleView;
    }

    public abstract void setItem(@Nullable PlansItem item);

    public abstract void setAdapter(@Nullable PlansAdapter adapter);
}
