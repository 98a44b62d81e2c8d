/*
 * Binds a ConstraintLayout root holding a RecyclerView and a noDataFoundLayout view, with no
 * variables. The public constructor maps the tree into a three-slot array through VIEWS_WITH_IDS.
 * The private constructor passes slots 2 and 1 to InnerMenuBaseBinding, keeps slot 0 as the root
 * and schedules a first rebind. executeBindings has nothing to write and only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nar.ecare.R;

public class InnerMenuBinding2 extends InnerMenuBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.noDataFoundLayout, 1);
        // The id is innerMenuRcycler as spelled. A layout id spelled any other way would leave
        // slot 2 null, and the RecyclerView field with it.
        VIEWS_WITH_IDS.put(R.id.innerMenuRcycler, 2);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public InnerMenuBinding2(final DataBindingComponent bindingComponent,
                                      final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                INCLUDES, VIEWS_WITH_IDS));
    }

    private InnerMenuBinding2(final DataBindingComponent bindingComponent, final View root,
                                       final Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2],
                (View) bindings[1]);
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets the flag to 1 and asks for a rebind, so hasPendingBindings stays true
        // until executeBindings runs.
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
