/*
 * Binds a layout that nests two included layouts, each with its own binding, and forwards
 * invalidation, pending checks and execution to them. The constructor maps the view tree into a
 * 13-slot array, hands the slots to the parent's fields, registers both child bindings and
 * schedules a first bind. State is one long of dirty bits guarded by the instance lock:
 * onFieldChange sets 0x1 or 0x2 when a child reports a change, invalidateAll sets 0x8, and
 * executeBindings clears them before running the children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talnotia.ui.activities.mainactivity.MainViewModel;

public class DashboardBinding extends DashboardLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's call to invalidateAll replaces it with 0x8.
   */
  private long mDirtyFlags = -1L;

  static {
    // Slot 1 receives one included layout and slot 2 the other. The inner arrays give the slots
    // where each included binding lands, 4 and 3, which is why the constructor casts bindings[4]
    // and bindings[3] to binding types rather than views.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(1, new String[] {"dashboard_bottom_content"}, new int[] {4}, new int[] {
          com.nar.ecare.R.layout.dashboard_bottom_content});
    sIncludes.setIncludes(2, new String[] {"dashboard_center_content"}, new int[] {3}, new int[] {
          com.nar.ecare.R.layout.dashboard_center_content});
    // Views with an id but no binding tag are looked up by id and stored in slots 5 to 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.nar.ecare.R.id.dashBoardOneSwiper, 5);
    sViewsWithIds.put(com.nar.ecare.R.id.topHeaderLayout, 6);
    sViewsWithIds.put(com.nar.ecare.R.id.guideLine, 7);
    sViewsWithIds.put(com.nar.ecare.R.id.balanceTitleTv, 8);
    sViewsWithIds.put(com.nar.ecare.R.id.balanceTV, 9);
    sViewsWithIds.put(com.nar.ecare.R.id.currencyIV, 10);
    sViewsWithIds.put(com.nar.ecare.R.id.bonusBalanceTV, 11);
    sViewsWithIds.put(com.nar.ecare.R.id.centerPoint, 12);
  }

  public DashboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 2 reserves observer slots 0 and 1 for the two included bindings,
    // matching the two cases in onFieldChange.
    super(bindingComponent, root, 2
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[11]
        , (CreditLimitBinding) bindings[4]
        , (RecyclerLayoutBinding) bindings[3]
        , (CardView) bindings[2]
        , (ImageView) bindings[12]
        , (ImageView) bindings[10]
        , (SwipeRefreshLayout) bindings[5]
        , (ConstraintLayout) bindings[1]
        , (Guideline) bindings[7]
        , (ImageView) bindings[6]
        );
    // These views were found by their binding tags during mapping; the tags are cleared once the
    // references are stored.
    this.dashboardCenterCard.setTag(null);
    this.dashboardBottomLayout.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Marks both children as contained in this binding, so a rebind they request is routed through
    // this one.
    setContainedBinding(this.dashboardBottomContent);
    setContainedBinding(this.dashboardCenterContent);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies outside the 0x1 and 0x2 bits that onFieldChange sets, so a full invalidation
        // stays distinct from a child change. The children are invalidated as well, since
        // hasPendingBindings and executeBindings consult them.
        mDirtyFlags = 8L;
    }
    dashboardCenterContent.invalidateAll();
    dashboardBottomContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (dashboardCenterContent.hasPendingBindings()) {
        return true;
    }
    if (dashboardBottomContent.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 11 is accepted; any other id returns false so the caller learns this layout
    // has no such variable.
    if (11 == variableId) {
      setViewModel((MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable MainViewModel viewModel) {
    // Only the inherited field is assigned; no dirty bit is set and no rebind is requested here.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onDashboardBottomChanged((CreditLimitBinding) object, fieldId);
      case 1 :
        return onDashboardCenterChanged((RecyclerLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onDashboardBottomChanged(CreditLimitBinding DashboardBottom, int fieldId) {
    switch (fieldId) {
      // Field id 0 stands for a change of the whole child binding; any other id is ignored and
      // returns false, so no rebind is scheduled for it.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onDashboardCenterChanged(RecyclerLayoutBinding DashboardCenter, int fieldId) {
    switch (fieldId) {
      // Example: a change in the center child arrives as localFieldId 1 with fieldId 0, ORs 0x2
      // into the flags and returns true, which lets the base class schedule a rebind.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the children run, so a change reported while they execute sets a
      // fresh bit and is not lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(this.dashboardCenterContent);
    executeBindingsOn(this.dashboardBottomContent);
  }
}
