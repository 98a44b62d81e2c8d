/*
 * Binds a screen made of an included header layout, a logo image, a StepsView and a
 * FragmentContainerView inside a ConstraintLayout root. The included header becomes its own
 * ActionBarBaseBinding, which this binding registers as contained and observes as local field 0.
 * Invalidation, pending checks and execution each run on this binding first and then on the
 * header, so a rebind of the outer binding also brings the header up to date.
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
import androidx.fragment.app.FragmentContainerView;

import com.nar.ecare.R;

import io.canner.stepsview.StepsView;

public class StepsNavBinding extends StepsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 marks a header change and bit 2 marks a full invalidation; -1 sets both and every
     * other bit.
     */
    private long dirtyFlags = -1L;

    static {
        // Sized for five slots; slot 0 is the root, slot 1 the included header, and slots 2 to 4
        // come from viewIdToIndex.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        // the header layout is included at binding index 1
        includedLayouts.setIncludes(0, new String[]{"app_header_layout"}, new int[]{1}, new int[]{R.layout.app_header_layout});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.logoIV, 2);
        viewIdToIndex.put(R.id.stepsView, 3);
        viewIdToIndex.put(R.id.my_nav_host_fragment, 4);
    }

    public StepsNavBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 here must match the size given to IncludedLayouts and cover slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdToIndex));
    }

    private StepsNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 reserves local field 0 for the header binding, which onFieldChange handles
        // below.
        super(bindingComponent, root, 1, (ActionBarBaseBinding) bindings[1], (ImageView) bindings[2], (FragmentContainerView) bindings[4], (StepsView) bindings[3]);
        // Registering the header as contained makes its rebind requests go through this binding.
        this.setContainedBinding(this.headerBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only local field 0, the header binding, is handled; any other id returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeHeaderBinding((ActionBarBaseBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 means the whole header changed: bit 1 is ORed in, so after invalidateAll (value
     * 2) a header change gives 3. Other ids are ignored and return false.
     */
    private boolean onChangeHeaderBinding(ActionBarBaseBinding HeaderBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    /**
     * Clears the flags, then runs any pending bindings on the header so it updates in the same
     * pass.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Even with this binding clean, a pending header rebind makes the result true.
        return this.headerBinding.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting the value to 2 rather than ORing replaces any earlier header bit; the header
            // is invalidated on its own in the next step.
            this.dirtyFlags = 2L;
        }

        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * Returns true for any id and keeps nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
