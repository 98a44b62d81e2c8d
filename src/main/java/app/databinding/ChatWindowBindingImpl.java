/*
 * Binds a layout whose root ConstraintLayout holds an embedded chat view, and holds no data
 * variables. mapBindings fills a two-slot array, with the root in slot 0 and the chat view in slot
 * 1, found by its id. The private constructor passes the chat view to the parent and keeps the
 * root. invalidateAll sets the single dirty bit and requests a rebind, and executeBindings only
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.livechatinc.inappchat.ChatWindowView;
import com.nar.ecare.R;

public class ChatWindowBindingImpl extends ChatWindowLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The slot number must match the index the constructor casts, bindings[1], and must stay
        // below the count of 2 passed to mapBindings.
        viewIds.put(R.id.embedded_chat_window, 1);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ChatWindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private ChatWindowBindingImpl(
            DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ChatWindowView) bindings[1]
            );


        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag; setRootTag below then links the root view to this binding
        // object.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false because the count of local observable fields passed to the parent is zero.
        return false;
    }

    @Override
    public boolean setVariable(
            int variableId
            , @Nullable Object variable) {

        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
