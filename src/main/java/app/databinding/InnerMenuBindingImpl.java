/*
 * Binds a menu layout made of a RecyclerView and a no-data view to the base class's typed fields.
 * The static id table assigns slots, the public constructor gathers views into a three-slot array,
 * and the private constructor casts and forwards them. Nothing is bound to data, so the dirty flag
 * only marks that the first pass, requested at construction, is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nar.ecare.R;

public class InnerMenuBindingImpl extends RecyclerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // noDataFoundLayout takes slot 1 and innerMenuRcycler slot 2; slot 0 is the root layout.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.noDataFoundLayout, 1);
        VIEWS_WITH_IDS.put(R.id.innerMenuRcycler, 2);
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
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

    public InnerMenuBindingImpl(androidx.databinding.DataBindingComponent _minimalBindingComponent, View root) {
        this(_minimalBindingComponent, root, mapBindings(_minimalBindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private InnerMenuBindingImpl(androidx.databinding.DataBindingComponent minimalComponent, View root, Object[] bindings) {
        // The base constructor takes the RecyclerView from slot 2 before the view from slot 1, so
        // argument order differs from slot order.
        super(minimalComponent, root, 0
                , (RecyclerView) bindings[2]
                , (View) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag ties the root view to this binding.
        this.rootLayout.setTag(null);
        View view = root;
        setRootTag(view);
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
