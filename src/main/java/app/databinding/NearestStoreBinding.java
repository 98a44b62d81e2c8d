/*
 * Binds a layout with two spinner groups, a guideline, a MapView and four text views, and holds no
 * variables. Each spinner group has a holder, heading, spinner, arrow and divider. mapBindings
 * fills a seventeen-slot array, with slot 0 the root ConstraintLayout and slots 1 to 16 from
 * VIEWS_WITH_IDS. The private constructor hands those sixteen to SpinnerMapBaseBinding in its
 * parameter order. executeBindings only clears the dirty flag, since nothing is written into the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.nar.ecare.R;

public class NearestStoreBinding extends SpinnerMapBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slots 1 to 5 are the first group and slots 7 to 11 the second, whose ids end in a
        // doubled letter. Slot 6 is the guideline.
        VIEWS_WITH_IDS.put(R.id.spinnerHolder, 1);
        VIEWS_WITH_IDS.put(R.id.spinnerHeading, 2);
        VIEWS_WITH_IDS.put( R.id.catogerySpinner, 3);
        VIEWS_WITH_IDS.put( R.id.spinnerArrowRight, 4);
        VIEWS_WITH_IDS.put( R.id.viewBelowSpinner, 5);
        VIEWS_WITH_IDS.put( R.id.centerHorizontal, 6);
        VIEWS_WITH_IDS.put( R.id.spinnerHolderr, 7);
        VIEWS_WITH_IDS.put( R.id.spinnerHeadingg, 8);
        VIEWS_WITH_IDS.put( R.id.citySpinner, 9);
        VIEWS_WITH_IDS.put( R.id.spinnerArrowRightt, 10);
        VIEWS_WITH_IDS.put( R.id.viewBelowSpinnerr, 11);
        VIEWS_WITH_IDS.put( R.id.map, 12);
        VIEWS_WITH_IDS.put( R.id.nearestStoreTV, 13);
        VIEWS_WITH_IDS.put( R.id.nearestStoreValuesTV, 14);
        VIEWS_WITH_IDS.put( R.id.nearestStoreValues2TV, 15);
        VIEWS_WITH_IDS.put( R.id.nearestStoreValues3TV, 16);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public NearestStoreBinding(final DataBindingComponent bindingComponent,
                                        final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17,
                INCLUDES, VIEWS_WITH_IDS));
    }

    private NearestStoreBinding(final DataBindingComponent bindingComponent, final View root,
                                         final Object[] bindings) {
        // The base order starts with spinner, guideline, spinner, map, then the texts as slots 13,
        // 15, 16, 14. So nearestStoreValues2TV gets slot 15 and nearestStoreValuesTV gets slot 14.
        // The rest pair arrows 4 and 10, headings 2 and 8, holders 1 and 7, and dividers 5 and 11.
        super(bindingComponent, root, 0, (Spinner) bindings[3],
                (Guideline) bindings[6], (Spinner) bindings[9], (MapView) bindings[12],
                (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[16],
                (TextView) bindings[14], (ImageView) bindings[4], (ImageView) bindings[10],
                (TextView) bindings[2], (TextView) bindings[8], (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[7], (View) bindings[5], (View) bindings[11]);
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
