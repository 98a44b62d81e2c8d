/*
 * Concrete binding for the discrete offers layout, which has no variables or observable fields and
 * so tracks only one dirty bit. A static table maps nine view ids to slots 1 to 9, and mapBindings
 * walks the root into a ten-slot array with the root in slot 0. The private constructor casts each
 * slot into the base constructor. invalidateAll runs at the end of construction to set the bit and
 * schedule a rebind, and executeBindings simply clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DiscreteOffersBindingImpl extends DiscreteOffersBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        ViewDataBinding.IncludedLayouts includes = null;
        // Each id is paired with the array slot its view lands in. Slot 0 is left for the root, so
        // the ten passed to mapBindings is the nine ids plus one.
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.nar.ecare.R.id.headerLayout, 1);
        viewsWithIds.put(com.nar.ecare.R.id.noDataFoundLayout, 2);
        viewsWithIds.put(com.nar.ecare.R.id.mainView, 3);
        viewsWithIds.put(com.nar.ecare.R.id.mRecylerview, 4);
        viewsWithIds.put(com.nar.ecare.R.id.mDiscreteView, 5);
        viewsWithIds.put(com.nar.ecare.R.id.img_arrowleft, 6);
        viewsWithIds.put(com.nar.ecare.R.id.img_arrowright, 7);
        viewsWithIds.put(com.nar.ecare.R.id.img_arrowdown, 8);
        viewsWithIds.put(com.nar.ecare.R.id.img_arrowup, 9);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }

    // views
    private final android.widget.RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public DiscreteOffersBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DiscreteOffersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order. For example,
        // arrowDownImage takes slot 8 (img_arrowdown) and arrowLeftImage takes slot 6
        // (img_arrowleft). Swapping an index here would bind the wrong view or fail the cast.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.yarolegovich.discretescrollview.DiscreteScrollView) bindings[5]
            , (com.talnotia.widgets.supplementaryoffers.PackagesRecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (View) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
