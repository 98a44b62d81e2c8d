/*
 * Binds a layout with a progress bar, three text views, an icon and nested ConstraintLayouts, and
 * it has no variables and observes no data. The views are gathered into a ten-slot array. Slots 1
 * to 9 go to the superclass, and slot 0, the root, is kept as rootLayout2. A rebind pass only
 * clears the dirty mark, so no view is written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class ResourceUsageBinding extends LoadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slots 1 to 9 come from these ids, and slot 0 is the root, which mapBindings returns without
     * a map entry.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.verticalView, 1);
        VIEW_ID_MAP.put(R.id.mainContainer, 2);
        VIEW_ID_MAP.put(R.id.titleHolder, 3);
        VIEW_ID_MAP.put(R.id.titleAddIcon, 4);
        VIEW_ID_MAP.put(R.id.titleTV, 5);
        VIEW_ID_MAP.put(R.id.subscriptionsRedirectionArea, 6);
        VIEW_ID_MAP.put(R.id.progressBar, 7);
        VIEW_ID_MAP.put(R.id.valueTV, 8);
        VIEW_ID_MAP.put(R.id.resourceUnitName, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout2;
    /**
     * Starts with all bits set, is replaced with 1 by invalidateAll in the constructor, and is
     * reset to 0 by each executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ResourceUsageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_ID_MAP));
    }

    private ResourceUsageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not the slot order. For example,
        // mainContainer (slot 2) comes first and verticalView (slot 1) comes last.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (ProgressBar) bindings[7]
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[6]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (View) bindings[1]
        );
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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

    /**
     * Always false, because the 0 above registers no observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
