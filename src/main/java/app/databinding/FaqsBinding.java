/*
 * Connects a layout's views to ExpandableSpinnerBinding's fields and also holds a root
 * ConstraintLayout and a second container privately. It defines no variables and watches no
 * observable fields, so binding only clears a dirty bit. Filling the spinner and the expandable
 * list is left to other code.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class FaqsBinding extends ExpandableSpinnerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Eight views are found by id into slots 2 to 9. Slot 0 is the root and slot 1 a tagged
        // container, so the array holds 10 entries.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.headerLayout, 2);
        viewsWithIds.put(R.id.noDataFound, 3);
        viewsWithIds.put(R.id.selectCategoriesLabel, 4);
        viewsWithIds.put(R.id.spinnerTitle, 5);
        viewsWithIds.put(R.id.spinnerArrowRight, 6);
        viewsWithIds.put(R.id.faqViewBelowTitle, 7);
        viewsWithIds.put(R.id.spinnerCategories, 8);
        viewsWithIds.put(R.id.faqsList, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout navContainer;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FaqsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private FaqsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of order to fit the superclass parameter order. For example,
        // R.id.spinnerCategories sits in slot 8, is cast to RoamingSpinner and passed as the
        // seventh view. If the layout uses another view class there, the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.ExpandableListView) bindings[9]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.talnotia.widgets.spinners.RoamingSpinner) bindings[8]
            , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Both containers had tags used only for lookup. They are cleared before setRootTag
        // records this binding on the root.
        this.rootLayout.setTag(null);
        this.navContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.navContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a bind is pending; 0x1 is the only bit in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, every id is accepted and the value discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This only resets the flag so hasPendingBindings reports false; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
