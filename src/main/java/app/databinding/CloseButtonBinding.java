/*
 * Binds a layout holding an icon and a label, and pushes one String variable into the label
 * through BindingAdapters.setText. The public constructor lets mapBindings fill a three-slot array
 * and hands it to the private constructor, which passes the icon and label up to ImageTextBinding2
 * and ends with invalidateAll. setText, or setVariable with id 7, stores the text, sets a dirty
 * bit and requests a rebind. executeBindings then copies and clears the bits under the lock, and
 * writes the label when either of the low two bits is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;
import adapters.BindingAdapters;

public class CloseButtonBinding extends ImageTextBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Only the icon is found by id, at slot 2. Slot 0 is read as the root layout and slot 1 as
        // the label.
        VIEWS_WITH_IDS.put(R.id.closeButton, 2);
    }

    private final FrameLayout rootLayout;
    private long dirtyFlags;

    public CloseButtonBinding(final DataBindingComponent bindingComponent,
                                       final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                INCLUDES, VIEWS_WITH_IDS));
    }

    private CloseButtonBinding(final DataBindingComponent bindingComponent, final View root,
                                        final Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        dirtyFlags = -1;
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long localVar_dirtyFlags;
        java.lang.String localVar_text = null;

        synchronized (this) {
            localVar_dirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        localVar_text = text;
        // Bit 0x1 comes from setText and bit 0x2 from invalidateAll, so mask 3 catches either one.
        // After setText alone the flags are 1, and 1 & 3 = 1, so the label is written.
        if ((localVar_dirtyFlags & 3) != 0) {

            BindingAdapters.setText(label, localVar_text);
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
            dirtyFlags = 2;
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
          if (7 == variableId) {
                      setText((java.lang.String) variable);
          }
        else {
            variableSet = false;
        }
            return variableSet;
    }

      @Override
        public void setText(final String Text) {
            this.text = Text;
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
            notifyPropertyChanged(7);
                    super.requestRebind();
        }
}
