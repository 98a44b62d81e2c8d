/*
 * Binds a tutorial screen with a video view, a background RelativeLayout and a skip button, and
 * holds no data variables. mapBindings fills four slots, with the root at 0 and three ids at 1 to
 * 3. The private constructor passes those three views to the parent in the parent's parameter
 * order, then keeps the root. invalidateAll sets the one dirty bit and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.nar.ecare.R;

public class TutorialVideoBindingImpl extends TutorialVideoLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tutorialsVideo, 1);
        viewIds.put(R.id.bgRed, 2);
        // The view with id iv_skip is cast to Button in the constructor, so the layout must use a
        // Button or a subclass there.
        viewIds.put(R.id.iv_skip, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public TutorialVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private TutorialVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is background (slot 2, bgRed), skip button (slot 3), then video (slot 1),
        // matching the parent's parameters.
        super(bindingComponent, root, 0

            , (RelativeLayout) bindings[2]
            , (Button) bindings[3]
            , (VideoView) bindings[1]
            );

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings pass runs.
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
