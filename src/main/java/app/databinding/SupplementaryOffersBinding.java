/*
 * Binds a supplementary offers screen that holds a recycler view, a discrete scroll view and four
 * arrow images, and has no variables. The constructor maps ten slots, passes nine of them to
 * AbstractPackagesBinding and keeps the root itself. After that, a single dirty bit, set by
 * invalidateAll and cleared by executeBindings, is its only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnotia.widgets.supplementaryoffers.PackagesRecyclerView;
import com.nar.ecare.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class SupplementaryOffersBinding extends AbstractPackagesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;


    /**
     * The field initializer sets -1 before the constructor body runs. invalidateAll then sets it
     * to 0x1.
     */
    private long dirtyFlags = -1;

    private final ConstraintLayout rootLayout3;

    static {
        sViewsWithIds = new SparseIntArray();

        // Slots 2 to 9 come from ids. Slot 1 is not listed, so mapBindings finds it by tag.
        sViewsWithIds.put(R.id.noDataLayout, 2);
        sViewsWithIds.put(R.id.offersContainer, 3);
        sViewsWithIds.put(R.id.offersRecyclerView, 4);
        sViewsWithIds.put(R.id.offersScrollView, 5);
        sViewsWithIds.put(R.id.previousArrow, 6);
        sViewsWithIds.put(R.id.nextArrow, 7);
        sViewsWithIds.put(R.id.downArrow, 8);
        sViewsWithIds.put(R.id.upArrow, 9);
    }

    public SupplementaryOffersBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                sIncludes, sViewsWithIds));
    }

    private SupplementaryOffersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four ImageView slots share a type, so no cast checks their order, and swapping two
        // of them would wire the wrong arrow.
        super(bindingComponent, root, 0, (ImageView) bindings[8]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[9]
                , (DiscreteScrollView) bindings[5]
                ,  (PackagesRecyclerView) bindings[4]
                , (RelativeLayout)  bindings[3]
                , (View)  bindings[2]
                , (RelativeLayout) bindings[1]);
        rootLayout3 = (ConstraintLayout) bindings[0];
        rootLayout3.setTag(null);
        // packagesContainer is a base-class field. Its tag is cleared along with the root's before
        // setRootTag.
        packagesContainer.setTag(null);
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int bound, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int dirtyFlagId) {
        return false;
    }
}
