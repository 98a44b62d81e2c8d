/*
 * Connects a screen built around an included header layout, and passes binding work down to that
 * header. The header is registered as a contained binding, so its changes, its pending state and
 * its invalidation all run through this class. No variables are bound here, so executeBindings
 * only clears the flags and then binds the header.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class ForgotPasswordBindingImpl2 extends StepsBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slot 0, the root, holds one included layout, app_header_layout, whose binding goes into
        // slot 1. Slots 2 to 5 are filled from ids.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, new String[] {"app_header_layout"}, new int[] {1}, new int[] {R.layout.app_header_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.logoIV, 2);
        viewsWithIds.put(R.id.stepsView, 3);
        viewsWithIds.put(R.id.my_nav_host_fragment, 4);
        viewsWithIds.put(R.id.forgotPasswordButton, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ForgotPasswordBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ForgotPasswordBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1: the header binding is watched as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (ActionBarBaseBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (io.canner.stepsview.StepsView) bindings[3]
            );
        // setContainedBinding hooks the header to this binding, so changes in the header reach
        // onFieldChange with local field id 0.
        setContainedBinding(this.header);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((ActionBarBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the header sets bit 0x1 and returns true, which requests a rebind. Any
     * other field id returns false.
     */
    private boolean onHeaderChanged(ActionBarBaseBinding HeaderBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, and every id is reported as taken without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // The header runs its own pending bindings here, right after this binding clears its
        // flags.
        ViewDataBinding.executeBindingsOn(this.header);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /** flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending header counts as pending here, even when this binding's own flags are zero.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full invalidation. The header is invalidated as well, so both are
            // bound again.
            dirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }
}
