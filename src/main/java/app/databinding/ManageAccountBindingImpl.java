/*
 * Binds a card layout holding a title text and a RecyclerView, and holds no data variables. The
 * public constructor maps three slots: the root CardView at 0 and the two id-mapped views at 1 and
 * 2. The private constructor passes the recycler and the title to the parent, in that parameter
 * order, before keeping the card. invalidateAll sets the one dirty bit and requests a rebind, and
 * executeBindings simply resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nar.ecare.R;

public class ManageAccountBindingImpl extends ManageAccountLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // titleTV fills slot 1 and manageAccountRecycler fills slot 2; mapBindings is sized 3 so
        // both fit after the root.
        viewIds.put(R.id.titleTV, 1);
        viewIds.put(R.id.manageAccountRecycler, 2);
    }

    // views
    @NonNull
    private final CardView cardView;

    private long dirtyFlags = -1L;

    public ManageAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private ManageAccountBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The recycler (slot 2) comes before the title (slot 1) because the parent constructor
        // takes manageAccountRecycler first.
        super(bindingComponent, root, 0

            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );

        cardView = (CardView) bindings[0];
        // Clears the root card's tag before setRootTag ties the root to this binding.
        cardView.setTag(null);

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
