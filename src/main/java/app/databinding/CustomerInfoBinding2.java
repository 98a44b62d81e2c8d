/*
 * Binds one customer row. executeBindings writes the customer's first name and msisdn into two
 * text views and attaches a click listener to the root; a click then forwards the current customer
 * to the handler's moveToTop. setCustomer and setHandler store their values and set dirty bits 0x1
 * and 0x2, while invalidateAll sets 0x4. executeBindings snapshots and clears the bits under the
 * lock, then applies only the parts whose bits were set. The handler is read at click time rather
 * than during binding, so changing it needs no view update.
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

public class CustomerInfoBinding2 extends CustomerInfoBinding implements callback.BindingClickCallbackImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // ovalIV is found by id into slot 3. Slots 1 and 2 are filled from the layout's binding
        // tags and slot 0 holds the root, giving mapBindings its size of 4.
        viewsWithIds.put(R.id.ovalIV, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * A single listener instance, created with source id 1, routes every click on the root back to
     * onClick.
     */
    @NonNull
    private final View.OnClickListener clickListener;
    // dirty flag bits: 0x1 customer, 0x2 handler, 0x4 click listener
    private long mDirtyFlags = -1L;

    public CustomerInfoBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private CustomerInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These views carried the tags used during mapping. Clearing them leaves plain views
        // before setRootTag registers this binding on the root.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new callback.BindingClickCallbackImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 still updates the texts on the first bind, because
                // executeBindings tests the texts with mask 0x5, which includes 0x4.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Ids 5 and 1 match the values the two setters pass to notifyPropertyChanged. Any other id
        // returns false, so callers know the value was not consumed, and a value of the wrong
        // class throws ClassCastException at the cast.
        if (5 == variableId) {
            setCustomer((com.talnotia.api.pojo.response.customerdata.CustomerData) variable);
        }
        else if (1 == variableId) {
            setHandler((app.adapters2.ManageAccountAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter called while binding
            // marks new work instead of having it erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talnotia.api.pojo.response.customerdata.CustomerData customer = mCustomer;
        java.lang.String customerMsisdn = null;
        java.lang.String customerFirstName = null;

        // Mask 0x5 covers a customer change (0x1) or a full invalidate (0x4). For example, after
        // setCustomer alone the flags are 0x1, so 0x1 & 0x5 is nonzero and the texts are
        // refreshed, while 0x1 & 0x4 is 0 and the listener branch is skipped. A null customer
        // leaves both strings null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (customer != null) {
                    // read customer.msisdn
                    customerMsisdn = customer.getMsisdn();
                    // read customer.firstName
                    customerFirstName = customer.getFirstName();
                }
        }
        // The listener is attached only on a full invalidate; customer or handler changes do not
        // reattach it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Text goes through BindingAdapters.setText, which receives null for both fields when
            // there is no customer.
            adapters.BindingAdapters.setText(this.titleText, customerFirstName);
            adapters.BindingAdapters.setText(this.valueText, customerMsisdn);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // customer
        com.talnotia.api.pojo.response.customerdata.CustomerData customer = mCustomer;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        app.adapters2.ManageAccountAdapter handler = mHandler;

        // Both fields were read at click time, so the latest customer and handler apply. With no
        // handler the click is ignored, while a null customer is still passed to moveToTop.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.moveToTop(customer);
        }
    }
    /**
     * The field is written before the dirty bit is set, so the bind scheduled by requestRebind
     * reads the new customer; notifyPropertyChanged(5) informs property-change listeners.
     */
    public void setCustomer(@Nullable com.talnotia.api.pojo.response.customerdata.CustomerData CustomerData) {
        this.mCustomer = CustomerData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is set, but executeBindings has no branch for it alone, so the stored handler takes
     * effect at the next click.
     */
    public void setHandler(@Nullable app.adapters2.ManageAccountAdapter Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
