/*
 * Binds a layout with a header, a heading, a web view, a Group and plain views, with no variables
 * or expressions. Eight slots are mapped; six go to the parent, and the two tagged
 * ConstraintLayouts at slots 0 and 1 stay in private fields here. The dirty flags only move
 * between 0x1 after invalidateAll and zero after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nar.ecare.R;

public class TermsConditionsBinding extends TermsConditionsBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Kept here because the parent declares no field for slot 1; only its tag is cleared.
   */
  @NonNull
  private final ConstraintLayout mboundView1;

  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 7 come from view ids; slots 0 and 1 are found by binding tags.
    sViewsWithIds.put(R.id.headerLayout, 2);
    sViewsWithIds.put(R.id.noDataFoundLayout, 3);
    sViewsWithIds.put(R.id.headingLabel, 4);
    sViewsWithIds.put(R.id.view1, 5);
    sViewsWithIds.put(R.id.termsConditionsWebView, 6);
    sViewsWithIds.put(R.id.dataGroup, 7);
  }

  public TermsConditionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private TermsConditionsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order differs from slot order, and three plain Views sit among the arguments, so
    // swapping two of them compiles but points the parent's fields at the wrong views.
    super(bindingComponent, root, 0
        , (Group) bindings[7]
        , (View) bindings[2]
        , (TextView) bindings[4]
        , (View) bindings[3]
        , (WebView) bindings[6]
        , (View) bindings[5]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true for any id although nothing is stored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so execution only resets the flags.
      mDirtyFlags = 0;
    }
  }
}
