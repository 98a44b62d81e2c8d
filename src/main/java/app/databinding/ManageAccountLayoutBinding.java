/*
 * Abstract base exposing the account layout's recycler and title text as final fields, assigned
 * once by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ManageAccountLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView manageAccountRecycler;
    /**
     * Receives the view with id titleTV, which is slot 1 in the subclass mapping.
     */
    @NonNull
    public final TextView titleText;

    protected ManageAccountLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView manageAccountRecycler, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.manageAccountRecycler = manageAccountRecycler;
        this.titleText = titleText;
    }
}
