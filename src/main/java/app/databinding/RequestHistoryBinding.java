/*
 * Binds the request history layout into RequestHistoryBaseBinding using an eighteen-slot array.
 * Slot 0 is the root ConstraintLayout, slot 1 is an inner ConstraintLayout kept privately, and
 * slots 2 to 17 come from the ids in VIEWS_WITH_IDS. The static block that fills VIEWS_WITH_IDS
 * sits below the constructors, but as a static initializer it runs when the class is initialized,
 * before any constructor can read the map. No variables or observable fields exist, so the dirty
 * flag only tracks that a rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class RequestHistoryBinding extends RequestHistoryBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout contentLayout;
    private long dirtyFlags;

    public RequestHistoryBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, INCLUDES,
                VIEWS_WITH_IDS));
    }

    private RequestHistoryBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Several layout ids differ from the fields they fill. customDateLayout (8) becomes
        // calendarLayout, noDataView (2) becomes noDataFoundLayout, periodFilterLayout (3)
        // spinnerHolder, periodSpinner (5) spinnerPeriod and historyListView (17)
        // requestHistoryList. The scrolling views 14, 15 and 16 become statusTitle, paidTitle and
        // remainingTitle.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[8],
                (TextView) bindings[9], (TextView) bindings[13], (TextView) bindings[11],
                (View) bindings[10], (ConstraintLayout) bindings[12], (View) bindings[2],
                (TextView) bindings[15], (TextView) bindings[16], (ExpandableListView) bindings[17],
                (ImageView) bindings[6], (TextView) bindings[4], (ConstraintLayout) bindings[3],
                (Spinner) bindings[5], (TextView) bindings[14], (View) bindings[7]);
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Slot 1 has no entry in VIEWS_WITH_IDS. The inner layout is kept here rather than passed
        // to the base class, and its tag is cleared like the root's.
        contentLayout = (ConstraintLayout) bindings[1];
        contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.noDataView, 2);
        VIEWS_WITH_IDS.put( R.id.periodFilterLayout, 3);
        VIEWS_WITH_IDS.put( R.id.spinnerHeading, 4);
        VIEWS_WITH_IDS.put( R.id.periodSpinner, 5);
        VIEWS_WITH_IDS.put( R.id.spinnerArrowRight, 6);
        VIEWS_WITH_IDS.put( R.id.viewBelowSpinner, 7);
        VIEWS_WITH_IDS.put( R.id.customDateLayout, 8);
        VIEWS_WITH_IDS.put( R.id.dateOneView, 9);
        VIEWS_WITH_IDS.put( R.id.emptySpace, 10);
        VIEWS_WITH_IDS.put( R.id.dateTwoView, 11);
        VIEWS_WITH_IDS.put( R.id.listHeader, 12);
        VIEWS_WITH_IDS.put( R.id.dateTimeTitle, 13);
        VIEWS_WITH_IDS.put( R.id.scrollingTitleView, 14);
        VIEWS_WITH_IDS.put( R.id.scrollingSubtitleView, 15);
        VIEWS_WITH_IDS.put( R.id.scrollingLabelView, 16);
        VIEWS_WITH_IDS.put( R.id.historyListView, 17);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
