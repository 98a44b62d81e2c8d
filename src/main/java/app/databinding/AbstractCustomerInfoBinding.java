/*
 * Base for a customer row binding. It keeps final references to two images and two text views, and
 * declares customer, session and adapter variables for a concrete subclass to fill and bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCustomerInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.ImageView arrowImage;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView msisdnText;
    // variables
    protected com.talnotia.api.pojo.response.customerdata.CustomerData customer;
    /**
     * The constructor assigns neither this field, nor the customer field above it, nor the
     * presenter below it, so all three stay null until subclass code sets them.
     */
    protected app.session.AppSession handler;
    protected app.adapters2.ManageAccountListAdapter presenter;

    /**
     * After the ViewDataBinding base is set up, each view argument is stored as-is in its matching
     * final field.
     */
    protected AbstractCustomerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatarImage
        , android.widget.ImageView arrowImage
        , android.widget.TextView nameText
        , android.widget.TextView msisdnText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.arrowImage = arrowImage;
        this.nameText = nameText;
        this.msisdnText = msisdnText;
    }

}
