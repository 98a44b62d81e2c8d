/*
 * Binds a layout whose root directly includes one child layout with its own binding, plus a button
 * and a header view found by id. State is a long of dirty bits under the instance lock: 0x1 when
 * the child reports a change, 0x2 after invalidateAll; executeBindings clears both and then runs
 * the child. Invalidation and pending checks are forwarded to the child as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class ManageAccountBinding extends ManageAccountBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    // Index 0 places the include inside the root itself; its binding lands in slot 2, which the
    // constructor casts to the child binding type.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"manage_account_recycler"}, new int[] {2}, new int[] {
          R.layout.manage_account_recycler});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerLayout, 1);
    sViewsWithIds.put(R.id.addAccountBtn, 3);
  }

  public ManageAccountBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ManageAccountBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves observer slot 0 for the included binding, the only case
    // handled in onFieldChange.
    super(bindingComponent, root, 1
        , (Button) bindings[3]
        , (View) bindings[1]
        , (ManageAccountLayoutBinding) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Marks the child as contained in this binding, so a rebind it requests is routed through this
    // one.
    setContainedBinding(this.manageAccountRecycler);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is kept apart from the 0x1 bit a child change sets, so the two causes stay distinct
        // in the flags.
        mDirtyFlags = 0x2L;
    }
    manageAccountRecycler.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (manageAccountRecycler.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true for any id even though nothing is stored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onManageAccountChanged((ManageAccountLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onManageAccountChanged(ManageAccountLayoutBinding ManageAccount, int fieldId) {
    switch (fieldId) {
      // Field id 0 means the whole child changed; it ORs in 0x1 and returns true so the base
      // schedules a rebind, while other ids return false.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing before running the child keeps any change it reports during execution as a new
      // dirty bit.
      mDirtyFlags = 0;
    }
    executeBindingsOn(manageAccountRecycler);
  }
}
