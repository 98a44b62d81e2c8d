/*
 * Binds a layout that has no variables. The static map ties sixteen view ids to slots 1 to 16,
 * mapBindings walks the inflated tree once and fills a 17-slot array with slot 0 as the root, and
 * the private constructor casts each slot into the matching base-class field. Since nothing is
 * observed or bound, the rebind cycle only toggles a dirty flag: invalidateAll sets it and
 * schedules a pass, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class FnfNumbersBinding extends FnfNumbersBaseBinding{
  /**
   * This layout includes no other layouts, so mapBindings gets null here and resolves only the ids
   * below.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  // view id -> index in the bindings array
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  static {
    // Slot numbers must stay unique and below the array size passed to mapBindings. A new id needs
    // a new slot, a larger size and a matching argument in the private constructor.
    VIEWS_WITH_IDS.put(R.id.headerLayout, 1);
    VIEWS_WITH_IDS.put(R.id.addHeading, 2);
    VIEWS_WITH_IDS.put(R.id.inputLayout, 3);
    VIEWS_WITH_IDS.put(R.id.mobileNumberTIL, 4);
    VIEWS_WITH_IDS.put(R.id.userNameEdit, 5);
    VIEWS_WITH_IDS.put(R.id.submitButton, 6);
    VIEWS_WITH_IDS.put(R.id.view1, 7);
    VIEWS_WITH_IDS.put(R.id.fnf_tv, 8);
    VIEWS_WITH_IDS.put(R.id.fnfCountText, 9);
    VIEWS_WITH_IDS.put(R.id.view2, 10);
    VIEWS_WITH_IDS.put(R.id.fnfNumbersDataHolder, 11);
    VIEWS_WITH_IDS.put(R.id.fnfRecycler, 12);
    VIEWS_WITH_IDS.put(R.id.noDataLayout, 13);
    VIEWS_WITH_IDS.put(R.id.noDataFoundImage, 14);
    VIEWS_WITH_IDS.put(R.id.clearAllButton, 15);
    VIEWS_WITH_IDS.put(R.id.descriptionText, 16);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FnfNumbersBinding(DataBindingComponent bindingComponent, View root) {
    // 17 counts the root at slot 0 plus the sixteen mapped ids at slots 1 to 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
  }
  private FnfNumbersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index from 1 to 16 is used exactly once, for example slot 2 becomes addHeading and slot
    // 15 becomes clearAll. A cast that does not match the inflated view type throws
    // ClassCastException here, while the binding is being built.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.Button) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (android.widget.ImageView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[10]
        );
    // Slot 0 holds the root ConstraintLayout. Its tag is cleared and the root is then tagged with
    // this binding, so the binding can later be found from that view.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // This runs after the field initializers, so it replaces the all-ones start value of
    // mDirtyFlags with 0x1 and queues the first pass.
    invalidateAll();
  }
  /**
   * With no variables or expressions there is nothing to write to the views, so a pass only resets
   * the flags under the lock.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /**
   * After construction only invalidateAll and executeBindings write the flags, so this is true
   * from an invalidateAll until the next pass.
   */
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
}
  /**
   * No field is observed, so no change ever marks the binding dirty.
   */
  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Stores nothing and returns true for any id.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
