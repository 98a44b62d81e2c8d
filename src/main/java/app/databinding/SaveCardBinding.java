/*
 * Binds a layout with no variables. Ten view ids map to slots 1 to 10, and mapBindings fills an
 * 11-slot array with the root at slot 0. The constructor passes the slots to the base class in its
 * parameter order, casting them to a custom spinner, a CheckBox, a Button, a CardView, an
 * ImageView, a ConstraintLayout, TextViews and Views. The dirty flag only records that a pass is
 * due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class SaveCardBinding extends RoamingBindingBase{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  // view id -> index in the bindings array
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  static {
    // Adding an id needs the next free slot, a larger array size in the constructor call and a
    // matching constructor argument.
    VIEWS_WITH_IDS.put(R.id.headerLayout, 1);
    VIEWS_WITH_IDS.put(R.id.cardView, 2);
    VIEWS_WITH_IDS.put(R.id.selectCardTypeLabel, 3);
    VIEWS_WITH_IDS.put(R.id.spinnerCL, 4);
    VIEWS_WITH_IDS.put(R.id.cardSpinnerTitle, 5);
    VIEWS_WITH_IDS.put(R.id.iv_spinnerArrowRight, 6);
    VIEWS_WITH_IDS.put(R.id.faqViewBelowTitle, 7);
    VIEWS_WITH_IDS.put(R.id.cardTypeSP, 8);
    VIEWS_WITH_IDS.put(R.id.cb_SaveCard, 9);
    VIEWS_WITH_IDS.put(R.id.continueButton, 10);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public SaveCardBinding(DataBindingComponent bindingComponent, View root) {
    // 11 covers the root plus slots 1 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
  }
  private SaveCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are not in slot order: slot 5 is passed first and slot 4 last, so each index must
    // be matched to the base-class parameter it feeds. A type mismatch throws ClassCastException
    // when the binding is built.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (com.talnotia.widgets.spinners.RoamingSpinner) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.CheckBox) bindings[9]
        , (android.widget.Button) bindings[10]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        );
    // Slot 0 is the root ConstraintLayout. Its tag is cleared and the root is tagged with this
    // binding so the binding can be found from the view.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start value of mDirtyFlags with 0x1 and schedules the first pass.
    invalidateAll();
  }
  /**
   * Nothing is bound, so a pass only resets the flags.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
}
  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Returns true for any id and ignores the value.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
