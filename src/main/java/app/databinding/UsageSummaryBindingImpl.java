/*
 * Binds the usage-summary layout without any data. mapBindings fills a 17-slot array. Slot 0
 * (root) and slot 1 (an inner constraint layout) are kept privately. Slots 2 to 16 are matched by
 * id and handed to the superclass in its alphabetical parameter order. A single dirty bit is the
 * only state: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nar.ecare.R;

public class UsageSummaryBindingImpl extends UsageSummaryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 are absent from this table, so mapBindings locates them by tag, and the
        // constructor clears both tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.noDataFoundLayout, 2);
        sViewsWithIds.put(R.id.spinnerHolder, 3);
        sViewsWithIds.put(R.id.spinnerHeading, 4);
        sViewsWithIds.put(R.id.spinnerPeriod, 5);
        sViewsWithIds.put(R.id.spinnerArrowRight, 6);
        sViewsWithIds.put(R.id.viewBelowSpinner, 7);
        sViewsWithIds.put(R.id.calendarLayout, 8);
        sViewsWithIds.put(R.id.dateOneView, 9);
        sViewsWithIds.put(R.id.emptySpace, 10);
        sViewsWithIds.put(R.id.dateTwoView, 11);
        sViewsWithIds.put(R.id.summaryHeader, 12);
        sViewsWithIds.put(R.id.service, 13);
        sViewsWithIds.put(R.id.usage, 14);
        sViewsWithIds.put(R.id.charged, 15);
        sViewsWithIds.put(R.id.usageSummaryList, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout secondaryLayout;
    /**
     * Slot 0, the root view. The secondary layout above holds slot 1 and has no superclass field,
     * so both are kept here.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 1.
     */
    private long mDirtyFlags = -1L;

    public UsageSummaryBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 = root + secondary layout + 15 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private UsageSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's slot comes from the table above. For example, the first parameter,
        // calendarLayout, takes slot 8 because R.id.calendarLayout maps to 8. A wrong slot among
        // same-typed views swaps them without error.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ExpandableListView) bindings[16]
            , (android.view.View) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.secondaryLayout.setTag(null);
        setRootTag(root);
        // Sets bit 1 and schedules the first pass, which only clears it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Only the flag is reset; no view has a bound value to update.
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields to handle.
        return false;
    }
}
