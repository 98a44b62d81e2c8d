/*
 * Binds a filter layout with no binding expressions. The layout has two parallel spinner groups,
 * each with a holder, heading, spinner, arrow, underline view and label, plus a guideline, an
 * expandable list and an empty-state layout with an image. The constructor maps the tree into
 * seventeen slots, passes slots 1 to 16 to StoreFilterBindingBase in its alphabetical parameter
 * order and keeps slot 0 as the root. The dirty flag set by invalidateAll is cleared by
 * executeBindings with no view updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class StoreFilterBinding extends StoreFilterBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every slot from 1 to 16 has an id entry, so only the root in slot 0 relies on a binding tag.
     * Ids ending in a doubled letter, such as spinnerHolderr, form the second group in slots 8 to
     * 13, matching the first group in slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.spinnerHolder, 1);
        sViewsWithIds.put(R.id.spinnerHeading, 2);
        sViewsWithIds.put(R.id.catogerySpinner, 3);
        sViewsWithIds.put(R.id.spinnerArrowRight, 4);
        sViewsWithIds.put(R.id.viewBelowSpinner, 5);
        sViewsWithIds.put(R.id.selectCatgogery, 6);
        sViewsWithIds.put(R.id.centerHorizontal, 7);
        sViewsWithIds.put(R.id.spinnerHolderr, 8);
        sViewsWithIds.put(R.id.spinnerHeadingg, 9);
        sViewsWithIds.put(R.id.citySpinner, 10);
        sViewsWithIds.put(R.id.spinnerArrowRightt, 11);
        sViewsWithIds.put(R.id.viewBelowSpinnerr, 12);
        sViewsWithIds.put(R.id.selectCityTV, 13);
        sViewsWithIds.put(R.id.storelist, 14);
        sViewsWithIds.put(R.id.noDataFoundLayout, 15);
        sViewsWithIds.put(R.id.noDataFoundImage, 16);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public StoreFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private StoreFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order because the base constructor takes its views alphabetically
        // by name: catogerySpinner is slot 3, centerHorizontal slot 7, citySpinner slot 10, and so
        // on. A slot number that does not match its id in the map above would cast the wrong view
        // or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ExpandableListView) bindings[14]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[12]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
