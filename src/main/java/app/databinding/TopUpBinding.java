package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

/**
 * Binding with no variables. It only exposes the header and the fragment container.
 */
public class TopUpBinding extends TopUpBindingBase  {

    private static final ViewDataBinding.i_2 sIncludes = null;
    /**
     * Slot 0 is the root layout, so the two ids take slots 1 and 2 and the array size below is 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.topUpFragmentContainer, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * All bits set at start, so v() returns true until m() clears the flags.
     */
    private long mDirtyFlags = -1L;

    public TopUpBinding(androidx.databinding.f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TopUpBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: A() has nothing to dispatch and always returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        H(root);
        w();
    }

    @Override
    public void w() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        E();
    }

    @Override
    public boolean v() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean A(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean I(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void m() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
