/*
 * Concrete binding for the internet offers pager layout. mapBindings collects the root and the
 * nine views listed in sViewsWithIds into a ten-slot array. The private constructor casts slots 1
 * to 9 to their widget types, passes them to the abstract base in the order its constructor
 * expects, and keeps slot 0 as the root. It binds no variables and watches no fields, so its only
 * state is the dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

/**
 * Binding of the internet offers pager layout. It has no variables or expressions; the fragment fills the views.
 */
public class InternetOffersPagerBinding extends LayoutInternetOffersPaggerFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clNoPackages, 1);
        sViewsWithIds.put(R.id.down_nav, 2);
        sViewsWithIds.put(R.id.left_nav, 3);
        sViewsWithIds.put(R.id.packages_view, 4);
        sViewsWithIds.put(R.id.packages_view_scrollable, 5);
        sViewsWithIds.put(R.id.relativePackagesContainer, 6);
        sViewsWithIds.put(R.id.right_nav, 7);
        sViewsWithIds.put(R.id.tvNoPackages, 8);
        sViewsWithIds.put(R.id.up_nav, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public InternetOffersPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is one slot for the root plus one per id entry, 1 + 9. The array must reach the
        // highest slot used, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private InternetOffersPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the widget type the layout uses for that id. A mismatch throws
        // ClassCastException here, during construction.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.talnotia.widgets.supplementaryoffers.PackagesRecyclerView) bindings[4]
            , (com.yarolegovich.discretescrollview.DiscreteScrollView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is used, since there are no variables or fields to track.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists, so the id and value are ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout binds no expressions, so a pass only clears the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
