/*
 * Wires one plan row to its data with dirty-flag bits. The constructor maps the layout's views,
 * keeps the three text views, creates the click callback and requests a full rebind. Each setter
 * stores its value, sets its bit and requests a rebind. executeBindings then takes and clears the
 * bits under a lock and updates only what they cover. onClick reads the stored plan and adapter at
 * click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.adapters2.PlansAdapter;
import callback.BindingClickCallbackImpl;

import com.nar.ecare.R;
import com.talnotia.api.pojo.response.nartvsubscriptionsresponse.PlansItem;

/**
 * Binds one plan row: the plan's title, description and price go into slots 1 to 3, and a click
 * on the row selects the plan through the adapter. Variable 5 is the plan, 1 the adapter.
 */
public class ActivatedPlanBindingImpl extends ActivatedPlanBinding implements BindingClickCallbackImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This maps the four views that have ids to slots 4 to 7. Slots 0 to 3 are the root and the
     * three text views, and their binding tags are cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusTitleView, 4);
        sViewsWithIds.put(R.id.renewalDateView, 5);
        sViewsWithIds.put(R.id.remainingDaysView, 6);
        sViewsWithIds.put(R.id.remainingDaysProgress, 7);
    }
    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final View.OnClickListener mCallback1;
    // dirty flag bits: 0x1 item, 0x2 adapter, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public ActivatedPlanBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the number of slots, so bindings holds indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivatedPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.planItemLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickCallbackImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces any pending bits with the full-rebind bit. executeBindings treats that
            // bit as covering both the text and the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a bind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller knows it was not handled. A value of the
        // wrong type throws ClassCastException.
        if (5 == variableId) {
            setItem((PlansItem) variable);
        }
        else if (1 == variableId) {
            setAdapter((PlansAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable PlansItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bits are OR-ed, so an item change after an adapter change keeps both marked
            // until the next bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable PlansAdapter Adapter) {
        // Read only when the row is clicked.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock. A setter that runs while binding is
            // in progress marks the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        PlansItem item = mItem;
        String itemTitle = null;
        String itemDescription = null;
        String itemPrice = null;

        // 0x5 means the item bit or the full bit. A change to the adapter alone gives 0x2, and 0x2
        // & 0x5 is 0, so nothing visible changes.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item leaves all three strings null, and they are passed to setText as null.
            if (item != null) {
                // read item.title, item.description, item.price
                itemTitle = item.getTitle();
                itemDescription = item.getDescription();
                itemPrice = item.getPrice();
            }
        }
        // The listener is attached on a full rebind only.
        if ((dirtyFlags & 0x4L) != 0) {
            // On a full rebind the row gets mCallback1, which calls onClick with id 1.
            this.planItemLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setText(this.mboundView1, itemTitle);
            BindingAdapters.setText(this.mboundView2, itemDescription);
            BindingAdapters.setText(this.mboundView3, itemPrice);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // onClick ignores sourceId, since this binding creates only the one callback. A plan set
        // after the last bind is still the one selected.
        PlansItem item = mItem;
        PlansAdapter adapter = mAdapter;
        // A click before both the plan and the adapter are set does nothing.
        if (adapter != null && item != null) {
            adapter.onItemSelected(item);
        }
    }
}
