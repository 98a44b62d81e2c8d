/*
 * Binds a layout with a root ConstraintLayout, an inner CardView, a header, a noDataFoundLayout
 * view and a RecyclerView, and holds no variables. mapBindings fills five slots. Only slots 2 to 4
 * come from ids, while slots 0 and 1 are kept here as the root and the card. Both of those have
 * their tags cleared after mapping; the binding then registers on the root and requests a first
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nar.ecare.R;

public class NotificationBinding extends NotificationBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Numbering starts at 2 because slot 1 is taken by the CardView, which has no id entry
        // here.
        VIEWS_WITH_IDS.put(R.id.headerLayout, 2);
        VIEWS_WITH_IDS.put(R.id.noDataFoundLayout, 3);
        VIEWS_WITH_IDS.put( R.id.notificationRecycler, 4);
    }

    private final ConstraintLayout rootLayout;
    private final CardView cardView;
    private long dirtyFlags;

    public NotificationBinding(final DataBindingComponent bindingComponent,
                                        final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                INCLUDES, VIEWS_WITH_IDS));
    }

    private NotificationBinding(final DataBindingComponent bindingComponent, final View root,
                                         final Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[2], (View) bindings[3],
                (RecyclerView) bindings[4]);
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // The card is held only in a private field; the base class exposes just the other three
        // views.
        cardView = (CardView) bindings[1];
        cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Accepts any id without storing anything.
        return variableSet;
    }
}
