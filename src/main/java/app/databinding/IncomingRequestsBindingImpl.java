/*
 * Concrete binding for the incoming requests layout. The public constructor has mapBindings walk
 * the inflated tree and fill a four-slot array, with the root in slot 0 and the views listed in
 * sViewsWithIds in slots 1 to 3. The private constructor then hands slots 1 to 3 to the abstract
 * base and keeps slot 0 itself. With no variables and no observed fields, the dirty flag is its
 * only state: invalidation sets it and the next pass clears it.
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
 * Binding of the incoming help requests layout. It has no variables or expressions.
 */
public class IncomingRequestsBindingImpl extends RecyclerHeaderLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The second value of each entry is the slot in the bindings array that the matching view
        // goes into.
        sViewsWithIds.put(R.id.incomingRequestsList, 1);
        sViewsWithIds.put(R.id.textNoData, 2);
        sViewsWithIds.put(R.id.messageText, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public IncomingRequestsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IncomingRequestsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields. Nothing is observed, so onFieldChange never receives a
        // change to act on.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
