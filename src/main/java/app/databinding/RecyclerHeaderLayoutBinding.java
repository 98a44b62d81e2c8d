/*
 * Abstract base exposing a RecyclerView, an empty-state view and a message text as final fields,
 * each assigned once from the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerHeaderLayoutBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Typed as a plain View, so any view or layout type in the layout can fill it.
     */
    @NonNull
    public final View emptyView;
    @NonNull
    public final TextView messageText;

    /**
     * The recycler, empty view and message text must be passed in this order.
     */
    protected RecyclerHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, View emptyView, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.messageText = messageText;
    }
}
