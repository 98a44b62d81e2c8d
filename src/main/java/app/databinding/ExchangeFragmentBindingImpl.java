/*
 * Concrete HomeBinding that only looks up views. Twelve ids map to slots 1 to 12, slot 0 holds the
 * root constraint layout, and the constructor hands the slots by position to HomeBinding. There
 * are no variables or observed fields, so a bind only clears the pending flag, and the view
 * contents are left entirely to other code that uses the public fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public class ExchangeFragmentBindingImpl extends HomeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the 13-entry array from mapBindings; slot 0 is not listed because it
        // is the root.
        sViewsWithIds.put(com.nar.ecare.R.id.headerLayout, 1);
        sViewsWithIds.put(com.nar.ecare.R.id.topperImage, 2);
        sViewsWithIds.put(com.nar.ecare.R.id.tab_layout, 3);
        sViewsWithIds.put(com.nar.ecare.R.id.inner, 4);
        sViewsWithIds.put(com.nar.ecare.R.id.title_vod_dov, 5);
        sViewsWithIds.put(com.nar.ecare.R.id.seekbar_LinearView, 6);
        sViewsWithIds.put(com.nar.ecare.R.id.footer_vod_dov, 7);
        sViewsWithIds.put(com.nar.ecare.R.id.progress_bar, 8);
        sViewsWithIds.put(com.nar.ecare.R.id.noDataFoundImage, 9);
        sViewsWithIds.put(com.nar.ecare.R.id.buttonsHolder, 10);
        sViewsWithIds.put(com.nar.ecare.R.id.btn_retry, 11);
        sViewsWithIds.put(com.nar.ecare.R.id.btn_change, 12);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ExchangeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots are the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ExchangeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; the casts follow HomeBinding's parameter order, which differs from
        // slot order: slot 10 goes first and slot 2 last.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[10]
                , (TextView) bindings[7]
                , (Button) bindings[11]
                , (Button) bindings[12]
                , (View) bindings[1]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[4]
                , (ImageView) bindings[9]
                , (ConstraintLayout) bindings[8]
                , (LinearLayout) bindings[6]
                , (TabLayout) bindings[3]
                , (ImageView) bindings[2]
        );
        // The root from slot 0 is kept only in this class, and its tag is cleared before
        // setRootTag attaches this binding.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, and it means nothing beyond a bind being pending.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, so a bind changes no view.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
