/*
 * Binds the dashboard layout's views to typed fields in the base class. A static table maps view
 * ids to slots in an array, and the public constructor fills that array from the inflated view
 * tree. The private constructor then hands each slot, cast to its widget type, to the base class.
 * No variables or observed fields are bound, so the dirty flag only tracks whether a first pass is
 * still due: the constructor's closing invalidateAll call schedules it and executeBindings clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nar.ecare.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class DashboardOneBindingImpl extends SwipeListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, balanceTV goes to slot 8,
     * which the private constructor casts to TextView and passes on. Slots 0 and 1 have no entry
     * here, but the constructor still reads both.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.postpaidValuesRowsContainer, 2);
        VIEWS_WITH_IDS.put(R.id.creditRowContainer, 3);
        VIEWS_WITH_IDS.put(R.id.mrcRowContainer, 4);
        VIEWS_WITH_IDS.put(R.id.dashBoardOneSwiper, 5);
        VIEWS_WITH_IDS.put(R.id.dollImage, 6);
        VIEWS_WITH_IDS.put(R.id.balanceTitleTv, 7);
        VIEWS_WITH_IDS.put(R.id.balanceTV, 8);
        VIEWS_WITH_IDS.put(R.id.bonusBalanceTV, 9);
        VIEWS_WITH_IDS.put(R.id.fabRequestForHelpMenu, 10);
        VIEWS_WITH_IDS.put(R.id.fabRequestForCall, 11);
        VIEWS_WITH_IDS.put(R.id.fabRequestForMoney, 12);
        VIEWS_WITH_IDS.put(R.id.elvaTec, 13);
        VIEWS_WITH_IDS.put(R.id.elvaTecTitleTV, 14);
        VIEWS_WITH_IDS.put(R.id.elvaTecAmountTV, 15);
        VIEWS_WITH_IDS.put(R.id.forSpace, 16);
        VIEWS_WITH_IDS.put(R.id.rowBelowRowMiddleRow, 17);
        VIEWS_WITH_IDS.put(R.id.leftRow, 18);
        VIEWS_WITH_IDS.put(R.id.packageNameTV, 19);
        VIEWS_WITH_IDS.put(R.id.groupIV, 20);
        VIEWS_WITH_IDS.put(R.id.emptySpaceView, 21);
        VIEWS_WITH_IDS.put(R.id.rightRow, 22);
        VIEWS_WITH_IDS.put(R.id.activeStatusTVBullet, 23);
        VIEWS_WITH_IDS.put(R.id.activeStatusTV, 24);
        VIEWS_WITH_IDS.put(R.id.bottomLine, 25);
        VIEWS_WITH_IDS.put(R.id.mDiscreteView, 26);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so every bit is set, and hasPendingBindings reports true from construction
     * until the first executeBindings; invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        // The flag is read and written only under this object's lock, so a rebind request from
        // another thread and executeBindings see one consistent value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty before requestRebind, so the scheduled pass finds pending
            // work.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public DashboardOneBindingImpl(androidx.databinding.DataBindingComponent _minimalBindingComponent, View root) {
        // 27 slots cover indices 0 through 26; the highest, 26, is mDiscreteView.
        this(_minimalBindingComponent, root, mapBindings(_minimalBindingComponent, root, 27, INCLUDES, VIEWS_WITH_IDS));
    }

    private DashboardOneBindingImpl(androidx.databinding.DataBindingComponent minimalComponent, View root, Object[] bindings) {
        // The argument order must match the base class constructor, and each cast must match the
        // widget in the layout or construction fails with ClassCastException. The 0 means no
        // observed fields.
        super(minimalComponent, root, 0
                , (TextView) bindings[24]
                , (ImageView) bindings[23]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (View) bindings[25]
                , (ConstraintLayout) bindings[1]
                , (View) bindings[3]
                , (SwipeRefreshLayout) bindings[5]
                , (ImageView) bindings[6]
                , (View) bindings[21]
                , (FloatingActionButton) bindings[11]
                , (FloatingActionButton) bindings[10]
                , (FloatingActionButton) bindings[12]
                , (View) bindings[16]
                , (ImageView) bindings[20]
                , (ConstraintLayout) bindings[18]
                , (DiscreteScrollView) bindings[26]
                , (View) bindings[4]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[19]
                , (View) bindings[2]
                , (ConstraintLayout) bindings[22]
                , (ConstraintLayout) bindings[17]
        );
        // Clears the tags that mapBindings used to find these views; setRootTag then links the
        // root view back to this binding.
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        View view = root;
        setRootTag(view);
        // Schedules the first pass, which here only clears the dirty flag.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }
}
