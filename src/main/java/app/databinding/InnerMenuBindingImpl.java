package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nar.ecare.R;

/**
 * Binding with no variables and no observed fields. It exposes only the recycler and the no-data
 * view.
 */
public class InnerMenuBindingImpl extends RecyclerBaseBinding {

    private static final ViewDataBinding.i_2 INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.noDataFoundLayout, 1);
        // Slot 0 is the root layout and has no id entry. The 3 passed to z below covers slots 0 to
        // 2.
        VIEWS_WITH_IDS.put(R.id.innerMenuRcycler, 2);
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    @Override
    public boolean v() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void w() {
        synchronized (this) {
            // Overwrites the flags with bit 0, then calls E().
            mDirtyFlags = 1;
        }
        E();
    }

    @Override
    protected void m() {
        synchronized (this) {
            // Only clears the flags, because nothing is bound to values.
            mDirtyFlags = 0;
        }
    }

    public InnerMenuBindingImpl(androidx.databinding.f_2 _minimalBindingComponent, View root) {
        this(_minimalBindingComponent, root, z(_minimalBindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private InnerMenuBindingImpl(androidx.databinding.f_2 minimalComponent, View root, Object[] bindings) {
        // Slot 2 goes before slot 1 because super takes its views in that positional order.
        super(minimalComponent, root, 0
                , (RecyclerView) bindings[2]
                , (View) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        View view = root;
        H(view);
        w();
    }

    @Override
    protected boolean A(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean I(int variableId, Object variable) {

        // Accepts any variable id without storing it.
        return true;
    }
}
