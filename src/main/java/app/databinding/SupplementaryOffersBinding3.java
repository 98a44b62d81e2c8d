/*
 * Binds a layout of a package list, a discrete scroll view, four arrow images and two other
 * containers, with no variables or expressions. Ten slots are mapped and nine passed to the
 * parent; the dirty flags only move between 0x1 after invalidateAll and zero after
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnotia.widgets.supplementaryoffers.PackagesRecyclerView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class SupplementaryOffersBinding3 extends AbstractPackagesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    // Ids fill slots 2 to 9; slots 0 and 1 are found by their binding tags, which the constructor
    // clears on the root and on packagesContainer.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.nar.ecare.R.id.noDataFoundLayout, 2);
    sViewsWithIds.put(com.nar.ecare.R.id.mainView, 3);
    sViewsWithIds.put(com.nar.ecare.R.id.mRecylerview, 4);
    sViewsWithIds.put(com.nar.ecare.R.id.mDiscreteView, 5);
    sViewsWithIds.put(com.nar.ecare.R.id.img_arrowleft, 6);
    sViewsWithIds.put(com.nar.ecare.R.id.img_arrowright, 7);
    sViewsWithIds.put(com.nar.ecare.R.id.img_arrowdown, 8);
    sViewsWithIds.put(com.nar.ecare.R.id.img_arrowup, 9);
  }

  public SupplementaryOffersBinding3(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SupplementaryOffersBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order does not follow slot order: the arrow images go in as slots 8, 6, 7 and 9,
    // and ImageViews and RelativeLayouts share types, so a reordering still compiles but binds the
    // wrong view.
    super(bindingComponent, root, 0
        , (ImageView) bindings[8]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[9]
        , (DiscreteScrollView) bindings[5]
        , (PackagesRecyclerView) bindings[4]
        , (RelativeLayout) bindings[3]
        , (View) bindings[2]
        , (RelativeLayout) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.packagesContainer.setTag(null);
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
      // With nothing to apply, execution only resets the flags so hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
}
