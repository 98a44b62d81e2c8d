/*
 * Binds the signup-steps layout, which includes a header layout as a nested binding. mapBindings
 * creates that nested binding in slot 1 from the include table, and the constructor adopts it with
 * setContainedBinding. Each step of this binding then forwards to it: invalidateAll invalidates
 * the header too, executeBindings runs its pending bindings, and hasPendingBindings is true if
 * either binding is dirty. A report on observed slot 0 with fieldId 0 sets bit 0.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class SignupStepsBindingImpl extends SignupStepsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the full 9-slot array. setIncludes(0, ...) declares that
        // the root in slot 0 contains one include of app_header_layout, bound into slot 1 as a
        // binding object rather than a view.
        int numIncludes = 9;
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(numIncludes);
        sIncludes.setIncludes(0
            , new String[] {"app_header_layout"}
            , new int[] {1}
            , new int[] {R.layout.app_header_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logoIV, 2);
        sViewsWithIds.put(R.id.stepsView, 3);
        sViewsWithIds.put(R.id.my_nav_host_fragment, 4);
        sViewsWithIds.put(R.id.signupButton, 5);
        sViewsWithIds.put(R.id.otpButtonsHandler, 6);
        sViewsWithIds.put(R.id.otpbackButton, 7);
        sViewsWithIds.put(R.id.otpTimerText, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Every bit is set at field initialisation; invalidateAll in the constructor replaces this
     * with bit 1.
     */
    private long mDirtyFlags = -1L;

    public SignupStepsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: root, header binding and seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SignupStepsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ActionBarBaseBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[5]
            , (io.canner.stepsview.StepsView) bindings[3]
            );
        // Makes this binding the header's container, so rebind requests from the header are routed
        // through this binding.
        this.setContainedBinding(this.headerLayout);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Own flags are cleared first, then the header's pending bindings run in the same pass, so
        // one call updates both.
        synchronized(this) {
                mDirtyFlags = 0;
            }
        ViewDataBinding.executeBindingsOn(this.headerLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty header alone still counts as pending, even when this binding's own flags are
        // clear.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 marks a full rebind. The header is invalidated as well, so both rebind in the
            // next pass.
            mDirtyFlags = 2;
        }
        this.headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id; there are no variables to store.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field and is expected to hold the header binding, hence the
        // cast.
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((ActionBarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderChanged(ActionBarBaseBinding headerBinding, int fieldId) {
        // fieldId 0 sets bit 0 and returns true so a rebind is requested; other ids change
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
}
