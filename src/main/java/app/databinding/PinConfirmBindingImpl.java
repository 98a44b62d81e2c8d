/*
 * Concrete binding for the PIN confirmation layout, which embeds the header layout as its own
 * nested binding. The static setup tells mapBindings to build the include under the root into slot
 * 1 and maps seven ids to slots 2 to 8. The private constructor casts the nine slots, registers
 * the header as a contained binding, and invalidates both itself and the header. Pending state,
 * invalidation and execution all pass through to the header, so a rebind here also runs the
 * header's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PinConfirmBindingImpl extends PinConfirmBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 9 matches the binding count given to mapBindings. setIncludes for slot 0, the
        // root, says the include of app_header_layout is bound into slot 1.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(0, new String[]{"app_header_layout"},
                        new int[]{1},
                        new int[]{com.nar.ecare.R.layout.app_header_layout});
        sIncludes = includes;
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.nar.ecare.R.id.logoIV, 2);
        viewsWithIds.put(com.nar.ecare.R.id.enterPinTIL, 3);
        viewsWithIds.put(com.nar.ecare.R.id.enterPinET, 4);
        viewsWithIds.put(com.nar.ecare.R.id.view1, 5);
        viewsWithIds.put(com.nar.ecare.R.id.resendTV, 6);
        viewsWithIds.put(com.nar.ecare.R.id.pinNotRecievedTV, 7);
        viewsWithIds.put(com.nar.ecare.R.id.confirmButton, 8);
        sViewsWithIds = viewsWithIds;
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // bit 0x1: included header changed, bit 0x2: everything invalidated
    private long dirtyFlags = -1L;

    public PinConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PinConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the header, which onFieldChange handles;
        // the other layouts in this package pass 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (ActionBarBaseBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (View) bindings[5]
            );
        // Sets this binding as the header's container, so a rebind requested by the header is
        // routed through this one.
        setContainedBinding(this.headerBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A header with pending work counts as pending here too, even when this binding's own
        // flags are clear.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Only fieldId 0 is handled: it sets bit 0x1 and returns true to report a change. Any other
     * fieldId returns false.
     */
    private boolean onHeaderChanged(ActionBarBaseBinding HeaderBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onHeaderChanged((ActionBarBaseBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }


}
