/*
 * Concrete credit-limit binding that only looks up views. A static table maps eleven view ids to
 * slots 1 to 11, slot 0 holds the root, and the constructor casts each slot into the matching
 * field of CreditLimitBinding. There are no variables and no observed fields, so a bind only takes
 * and clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class CreditLimitBindingImpl extends CreditLimitBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are indexes into the 12-entry array from mapBindings; slot 0 is left for the
    // root layout, which is not in the table.
    sViewsWithIds.put(com.nar.ecare.R.id.creditLimitTitleTv, 1);
    sViewsWithIds.put(com.nar.ecare.R.id.creditLimitTV, 2);
    sViewsWithIds.put(com.nar.ecare.R.id.totalPaymentTitleTV, 3);
    sViewsWithIds.put(com.nar.ecare.R.id.totalPaymentTV, 4);
    sViewsWithIds.put(com.nar.ecare.R.id.outstandingTitleTV, 5);
    sViewsWithIds.put(com.nar.ecare.R.id.outstandingTV, 6);
    sViewsWithIds.put(com.nar.ecare.R.id.packageNameTV, 7);
    sViewsWithIds.put(com.nar.ecare.R.id.groupIV, 8);
    sViewsWithIds.put(com.nar.ecare.R.id.activeStatusTV, 9);
    sViewsWithIds.put(com.nar.ecare.R.id.lineIV, 10);
    sViewsWithIds.put(com.nar.ecare.R.id.mrcCreditRecycler, 11);
  }

  public CreditLimitBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 slots are the root plus the eleven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private CreditLimitBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero observed fields. The order follows CreditLimitBinding's constructor, so slot 2 becomes
    // creditLimitValue and slot 1 becomes creditLimitTitle.
    super(bindingComponent, root, 0, (TextView) bindings[9],
        (ConstraintLayout) bindings[0],
        (TextView) bindings[2], (TextView) bindings[1],
        (ImageView) bindings[8], (ImageView) bindings[10],
        (RecyclerView) bindings[11],
        (TextView) bindings[6], (TextView) bindings[5],
        (TextView) bindings[7], (TextView) bindings[4],
        (TextView) bindings[3]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 only marks a bind as pending; executeBindings reads nothing from it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id and stores nothing, as this binding holds no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch is empty because no field is ever registered, so a field change never leads to a
    // rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only takes and clears the flags, so hasPendingBindings returns false afterwards and no view
    // is touched.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
	      flag 0 (0x1L): null
	flag mapping end*/
}
