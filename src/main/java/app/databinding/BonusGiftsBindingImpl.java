/*
 * Binds a layout made of a root ConstraintLayout, an inner ConstraintLayout, a RecyclerView and an
 * empty-state view, and holds no data variables. The public constructor gathers the views into a
 * four-slot array through mapBindings. The private constructor then hands three of them to the
 * parent's fields, clears their binding tags and calls invalidateAll to schedule a first pass.
 * Each later pass only clears the dirty flag, because there are no expressions to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nar.ecare.R;

public class BonusGiftsBindingImpl extends BonusGiftsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot 0 is the root and slot 1 is found by its binding tag, so only slots 2 and 3 need an
        // id lookup.
        viewIds.put(R.id.noDataFoundLayout, 2);
        viewIds.put(R.id.myBonusGiftsRecycler, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public BonusGiftsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private BonusGiftsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observables are tracked. The arguments follow the parent's
        // parameter order, so slot 3 (myBonusGiftsRecycler) becomes recyclerView and slot 2
        // becomes noDataFoundLayout.
        super(bindingComponent, root, 0

            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[3]
            , (View) bindings[2]
            );

        // Clears the tag that mapBindings used to locate this slot-1 view.
        constraintLayout.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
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
            // Bit 0 is the only flag, so hasPendingBindings reports true until executeBindings
            // resets it to 0.
            dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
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
