/*
 * Binds an operations history screen with two spinners, a date range and an expandable list, and
 * the layout has no variables. The constructor maps 24 view slots, passes 22 of them to the base
 * constructor, and keeps the root and a second ConstraintLayout itself. Its only state is a dirty
 * bit, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class OperationsHistoryBinding extends AbstractSpinnerBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 2 to 23 are looked up by id. Slots 0 and 1 are missing from this map, so
        // mapBindings finds them by tag, which is why both tags are cleared in the constructor.
        sViewsWithIds.put(R.id.headerLayout, 2);
        sViewsWithIds.put(R.id.noDataFoundLayout, 3);
        sViewsWithIds.put(R.id.categoriesSpinnerHolder, 4);
        sViewsWithIds.put(R.id.spinnerCategoryHeading, 5);
        sViewsWithIds.put(R.id.spinnerCategory, 6);
        sViewsWithIds.put(R.id.spinnerArrowRight, 7);
        sViewsWithIds.put(R.id.viewBelowSpinner, 8);
        sViewsWithIds.put(R.id.periodSpinnerHolder, 9);
        sViewsWithIds.put(R.id.spinnerPeriodHeading, 10);
        sViewsWithIds.put(R.id.spinnerPeriod, 11);
        sViewsWithIds.put(R.id.spinnerPeriodArrowRight, 12);
        sViewsWithIds.put(R.id.viewBelowSpinnerPeriod, 13);
        sViewsWithIds.put(R.id.calendarLayout, 14);
        sViewsWithIds.put(R.id.dateOneView, 15);
        sViewsWithIds.put(R.id.emptySpace2, 16);
        sViewsWithIds.put(R.id.dateTwoView, 17);
        sViewsWithIds.put(R.id.listHeader, 18);
        sViewsWithIds.put(R.id.dateTimeTitle, 19);
        sViewsWithIds.put(R.id.statusTitle, 20);
        sViewsWithIds.put(R.id.descriptionTitle, 21);
        sViewsWithIds.put(R.id.amountTitle, 22);
        sViewsWithIds.put(R.id.operationsHistoryList, 23);
    }

    private final ConstraintLayout rootLayout;
    private final ConstraintLayout secondaryLayout;
    private long dirtyFlags;


    public OperationsHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // The 24 is one more than the highest index in the map, so adding a larger index would
        // require raising it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24,
                sIncludes, sViewsWithIds));
    }

    private OperationsHistoryBinding(DataBindingComponent bindingComponent,
                                       View root, Object[] bindings) {
        // The slots are passed in base-constructor order, not slot order: for example, amountTitle
        // at slot 22 comes first. Many arguments share a type (TextView, View or
        // ConstraintLayout), so swapping two of them passes every cast but wires the wrong view.
        super(bindingComponent, root, 0
                , (TextView) bindings[22]
                , (ConstraintLayout)bindings[14]
                , (ConstraintLayout) bindings[4]
                , (TextView) bindings[15]
                , (TextView) bindings[19]
                , (TextView) bindings[17]
                , (TextView) bindings[21]
                , (View) bindings[16]
                , (View) bindings[2]
                , (LinearLayout) bindings[18]
                , (View) bindings[3]
                , (ExpandableListView) bindings[23]
                , (ConstraintLayout) bindings[9]
                , (ImageView) bindings[7]
                , (Spinner) bindings[6]
                , (TextView) bindings[5]
                , (Spinner) bindings[11]
                , (ImageView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[20]
                , (View) bindings[8]
                , (View) bindings[13]);
        // -1 marks every bit dirty until invalidateAll below replaces it with 1.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryLayout = (ConstraintLayout) bindings[1];
        this.secondaryLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value only needs to be nonzero, so that hasPendingBindings reports true until
            // executeBindings clears it.
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int bound, Object variable) {
        // Accepts every variable id without storing anything.
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int dirtyFlagId) {
        return false;
    }
}
