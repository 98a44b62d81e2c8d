/*
 * Binds a tariff carousel and holds no data variables: a DiscreteScrollView sits between previous
 * and next arrow images, with an empty-state view alongside. mapBindings fills five slots from the
 * root and four ids. The private constructor passes the arrows, the carousel and the empty view to
 * the parent in the parent's parameter order. invalidateAll marks one dirty bit for the next
 * frame, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class TariffCarouselBindingImpl extends TariffCarouselLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Ids map to slots 1 to 4: the ids the fragment looks up (ViewIds).
        viewIds.put(R.id.noDataView, 1);
        viewIds.put(R.id.carouselView, 2);
        viewIds.put(R.id.previousArrow, 3);
        viewIds.put(R.id.nextArrow, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public TariffCarouselBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private TariffCarouselBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (previousArrow) becomes arrowLeftImage and slot 4 (nextArrow) becomes
        // arrowRightImage. Both are ImageViews, so swapping them here would compile and reverse
        // the arrows.
        super(bindingComponent, root, 0

            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (DiscreteScrollView) bindings[2]
            , (View) bindings[1]
            );

        rootLayout = (ConstraintLayout) bindings[0];
        // Only the root is kept here; its binding tag is cleared before setRootTag links it to
        // this object.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No local observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(
        int variableId
        , @Nullable Object variable) {

        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
