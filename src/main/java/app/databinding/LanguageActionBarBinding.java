/*
 * Binds a small layout with no variables. Two ids map to slots 1 and 2, and mapBindings fills a
 * three-slot array with the root at slot 0. The constructor casts slot 1 to the back icon and slot
 * 2 to the language label. The rebind cycle only sets and clears a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class LanguageActionBarBinding extends ActionBarBaseBinding{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  // view id -> index in the bindings array
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  static {
    VIEWS_WITH_IDS.put(R.id.azerActionBarBackIconBacker, 1);
    VIEWS_WITH_IDS.put(R.id.languageTV, 2);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public LanguageActionBarBinding(DataBindingComponent bindingComponent, View root) {
    // 3 counts the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
  }
  private LanguageActionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clearing the root layout's tag and then tagging the root with this binding lets the binding
    // be found again from that view.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones start value of mDirtyFlags with 0x1 and schedules the first pass.
    invalidateAll();
  }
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
  /**
   * Nothing is observed, so a reported change never schedules a pass.
   */
  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Returns true for any id without storing the value.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
