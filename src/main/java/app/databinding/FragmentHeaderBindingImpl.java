/*
 * Binds a layout that includes a separate header layout above a fragment container. The included
 * header gets its own binding, which this one registers as a contained child and watches as its
 * single observed field. Invalidation, pending checks and binding passes are all forwarded to that
 * child, so the parent counts as dirty while the header is. Changes reported by the header set bit
 * 0 of the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.nar.ecare.R;

public class FragmentHeaderBindingImpl extends ActionBarContainerBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // There are three slots. Slot 0, the root, includes app_header_layout into slot 1, and
        // fragment_container takes slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0,
                new String[]{"app_header_layout"},
                new int[]{1},
                new int[]{R.layout.app_header_layout});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.fragment_container, 2);
    }

    private final ConstraintLayout rootLayout;

    // bit 0: included header changed, bit 1: full rebind
    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, even when this binding's own flags are
        // clear.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Invalidating the child as well makes the next pass rebind both layouts.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The child's bindings run inside the parent's pass, after the parent's flags are cleared.
        executeBindingsOn(actionBar);
    }

    public FragmentHeaderBindingImpl(androidx.databinding.DataBindingComponent _minimalBindingComponent, View root) {
        this(_minimalBindingComponent, root, mapBindings(_minimalBindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private FragmentHeaderBindingImpl(androidx.databinding.DataBindingComponent minimalComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, local id 0, which is the included header binding from
        // slot 1.
        super(minimalComponent, root, 1
                , (FragmentContainerView) bindings[2]
                , (ActionBarBaseBinding) bindings[1]
        );
        // Makes the header binding a child of this one, so its change events reach onFieldChange
        // with local id 0.
        setContainedBinding(actionBar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        View view = root;
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0
            :
                return onChangeHeaderData((ActionBarBaseBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }

    private boolean onChangeHeaderData(ActionBarBaseBinding HeaderData, int fieldId) {
        // Field id 0 stands for a change to the whole object; any other field id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
