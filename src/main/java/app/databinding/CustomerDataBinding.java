/*
 * Shows one customer's msisdn and first name in a row and forwards row clicks to a list adapter.
 * Setters store the customer or adapter, set a dirty bit and request a rebind. executeBindings
 * snapshots and clears the bits under the lock, then sets the texts and, on a full rebind,
 * attaches two listeners. Both listeners are BindingClickCallbackImpl instances that call back
 * into onClick with source ids 1 and 2, and onClick reads the customer and adapter at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnotia.api.pojo.response.customerdata.CustomerData;
import com.nar.ecare.R;

import app.adapters2.ManageAccountListAdapter;
import app.session.AppSession;
import adapters.BindingAdapters;
import callback.BindingClickCallbackImpl;

public class CustomerDataBinding extends AbstractCustomerInfoBinding implements BindingClickCallbackImpl.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // ovalIV is found by id into slot 4. Slots 1 to 3 are not in this map, so mapBindings
        // finds them by their tags, which is why those tags are cleared in the constructor.
        sViewsWithIds.put(R.id.ovalIV, 4);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    /**
     * Bit 0x2 means the customer was set, 0x4 means the handler was set, and 0x8 means a full
     * rebind. Reads and writes lock on this.
     */
    private long dirtyFlags;

    public CustomerDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private CustomerDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]);
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        arrowImage.setTag(null);
        msisdnText.setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceId values that onClick branches on; swapping them would swap
        // add and remove.
        firstClickListener = new BindingClickCallbackImpl(this, 1);
        secondClickListener = new BindingClickCallbackImpl(this, 2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String customerMsisdn = null;
        String firstName = null;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during the
            // bind adds its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CustomerData customer = this.customer;
        // 0x2: customer changed, 0x8: full rebind
        if ((dirtyFlags & 0xaL) != 0) {
            // A null customer leaves both strings null, and they are still passed to the text
            // adapters below. For example, after setCustomer alone the flags are 0x2: 0x2 & 0xa is
            // nonzero, so the texts update, and 0x2 & 0x8 is zero, so the listeners are not
            // reattached.
            if (customer != null) {
                customerMsisdn = customer.getMsisdn();
                firstName = customer.getFirstName();
            }
        }
        // The listeners are final objects, so they are attached only on a full rebind. The 0x4 bit
        // from setHandler matches no test here; the adapter is read in onClick instead, so a new
        // handler takes effect on the next click without any view update.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(firstClickListener);
            this.arrowImage.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.setText(this.msisdnText, customerMsisdn);
            BindingAdapters.setText(this.nameText, firstName);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        boolean vmHandlerJavaLangObjectNull = false;
        // Source 1 is the root layout click and adds the current customer. If no presenter is set,
        // the click does nothing.
        if (sourceId == 1) {
            CustomerData customer = this.customer;
            ManageAccountListAdapter vmHandler = presenter;
            vmHandlerJavaLangObjectNull = false;
            vmHandlerJavaLangObjectNull = vmHandler != null;
            if (vmHandlerJavaLangObjectNull) {
                vmHandler.addCustomer(customer);
            }
        } else if (sourceId == 2) {
            CustomerData customer = this.customer;
            ManageAccountListAdapter vmHandler = presenter;
            vmHandlerJavaLangObjectNull = false;
            vmHandlerJavaLangObjectNull = vmHandler != null;
            if (vmHandlerJavaLangObjectNull) {
                vmHandler.removeCustomer(customer);
            }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int bound, Object variable) {
        boolean variableSet = true;
        // Maps variable ids 9, 5 and 1 to their setters, and any other id returns false. A value
        // of the wrong type fails the cast with a ClassCastException.
        if (9 == bound) {
            setViewModel((AppSession) variable);
        } else if (5 == bound) {
            setCustomer((CustomerData) variable);
        } else if (1 == bound) {
            setHandler((ManageAccountListAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int dirtyFlagId) {
        return false;
    }

    public void setViewModel(AppSession viewModel) {
        // Stores the value without setting a dirty bit or requesting a rebind, so the views do not
        // change.
        this.handler = viewModel;
    }


    public void setCustomer(CustomerData customer) {
        this.customer = customer;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies listeners of property id 5, the same id that setVariable routes to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setHandler(ManageAccountListAdapter handler) {
        this.presenter = handler;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

}
