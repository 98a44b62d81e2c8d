/*
 * Binds a layout with a header, a card, two text views, tabs and a custom view pager, and holds no
 * variables. The public constructor lets mapBindings fill a seven-slot array, where slot 0 is the
 * root ConstraintLayout and slots 1 to 6 are the ids listed in VIEWS_WITH_IDS. The private
 * constructor then casts each slot to the type the base class expects. Because nothing is bound,
 * executeBindings only clears the dirty flag that invalidateAll set, and setVariable accepts any
 * id while storing nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnotia.widgets.viewpager.AzerViewPager;
import com.google.android.material.tabs.TabLayout;
import com.nar.ecare.R;

public class ElvaTecBinding extends ViewPagerTabsBinding3 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.headerLayout, 1);
        VIEWS_WITH_IDS.put(R.id.centerContentCV, 2);
        VIEWS_WITH_IDS.put( R.id.elvaTecTitleTV, 3);
        VIEWS_WITH_IDS.put( R.id.elvaTecAmountTV, 4);
        VIEWS_WITH_IDS.put( R.id.tabLayout, 5);
        VIEWS_WITH_IDS.put( R.id.viewPager, 6);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public ElvaTecBinding(final DataBindingComponent bindingComponent,
                                     final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                INCLUDES, VIEWS_WITH_IDS));
    }

    private ElvaTecBinding(final DataBindingComponent bindingComponent, final View root,
                                      final Object[] bindings) {
        // Slot 4 (elvaTecAmountTV) is passed before slot 3 (elvaTecTitleTV). Both are
        // TextViews, so swapping them would still compile but would hand each view to the other
        // parameter.
        super(bindingComponent, root, 0, (CardView) bindings[2], (View) bindings[1],
                (AzerViewPager) bindings[6], (TextView) bindings[4],
                (TextView) bindings[3], (TabLayout) bindings[5]);
        // -1 marks every bit dirty until invalidateAll below replaces it with the single bit 1.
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
        // No observable fields are tracked, since the local field count passed up is 0, so there
        // is never a change to react to.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Reports true for every variable id, so a caller setting any variable sees it accepted
        // although no field changes.
        return variableSet;
    }
}
