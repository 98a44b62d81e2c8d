/*
 * Concrete recurring-payment binding that only looks up views. Twenty-six ids map to slots 2 to
 * 27, while slots 0 and 1 hold the root and an inner constraint layout, both kept privately here.
 * The constructor hands the other slots by position to RecurringPaymentBinding; with no variables
 * or observed fields, a bind only clears the pending flag and writes nothing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class RecurringPaymentBindingImpl extends RecurringPaymentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1 are not in this table: they hold the root and contentLayout, whose tags the
    // constructor clears.
    sViewsWithIds.put(com.nar.ecare.R.id.noDataFoundLayout, 2);
    sViewsWithIds.put(com.nar.ecare.R.id.cardView, 3);
    sViewsWithIds.put(com.nar.ecare.R.id.tvSelectCardHeading, 4);
    sViewsWithIds.put(com.nar.ecare.R.id.rvCardSelection, 5);
    sViewsWithIds.put(com.nar.ecare.R.id.barrier, 6);
    sViewsWithIds.put(com.nar.ecare.R.id.tvAmountHeading, 7);
    sViewsWithIds.put(com.nar.ecare.R.id.ivManat, 8);
    sViewsWithIds.put(com.nar.ecare.R.id.amountTL, 9);
    sViewsWithIds.put(com.nar.ecare.R.id.amountET, 10);
    sViewsWithIds.put(com.nar.ecare.R.id.dividerView, 11);
    sViewsWithIds.put(com.nar.ecare.R.id.llRec, 12);
    sViewsWithIds.put(com.nar.ecare.R.id.tv_recur, 13);
    sViewsWithIds.put(com.nar.ecare.R.id.et_static_rec, 14);
    sViewsWithIds.put(com.nar.ecare.R.id.dividerView1, 15);
    sViewsWithIds.put(com.nar.ecare.R.id.main_date_selection_layout, 16);
    sViewsWithIds.put(com.nar.ecare.R.id.date_selector_cl, 17);
    sViewsWithIds.put(com.nar.ecare.R.id.start_date_tf, 18);
    sViewsWithIds.put(com.nar.ecare.R.id.ll_calendar, 19);
    sViewsWithIds.put(com.nar.ecare.R.id.start_date, 20);
    sViewsWithIds.put(com.nar.ecare.R.id.dividerView2, 21);
    sViewsWithIds.put(com.nar.ecare.R.id.recurrence_ll, 22);
    sViewsWithIds.put(com.nar.ecare.R.id.number_of_recuurence_tf, 23);
    sViewsWithIds.put(com.nar.ecare.R.id.flRecurrence, 24);
    sViewsWithIds.put(com.nar.ecare.R.id.et_recurence, 25);
    sViewsWithIds.put(com.nar.ecare.R.id.dividerView3, 26);
    sViewsWithIds.put(com.nar.ecare.R.id.nextButton, 27);
  }

  // views
  private final ConstraintLayout rootLayout;

  private final ConstraintLayout contentLayout;

  public RecurringPaymentBindingImpl(
      DataBindingComponent bindingComponent, View root) {
    // 28 slots are the 26 mapped ids plus slots 0 and 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private RecurringPaymentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero observed fields. Casts are positional against RecurringPaymentBinding's constructor, so
    // slot 10 becomes amountInput and slot 4 cardSelectHeading; reordering either side mismatches
    // views or throws ClassCastException.
    super(bindingComponent, root, 0, (TextInputEditText) bindings[10],
        (TextInputLayout) bindings[9],
        (Barrier) bindings[6],
        (CardView) bindings[3],
        (ConstraintLayout) bindings[17],
        (View) bindings[11], (View) bindings[15],
        (View) bindings[21], (View) bindings[26],
        (EditText) bindings[25],
        (AppCompatEditText) bindings[14],
        (FrameLayout) bindings[24], (ImageView) bindings[8],
        (ConstraintLayout) bindings[19],
        (ConstraintLayout) bindings[12],
        (ConstraintLayout) bindings[16],
        (Button) bindings[27], (View) bindings[2],
        (TextView) bindings[23],
        (ConstraintLayout) bindings[22],
        (RecyclerView) bindings[5],
        (TextView) bindings[20],
        (TextView) bindings[18],
        (AppCompatTextView) bindings[7],
        (AppCompatTextView) bindings[13],
        (AppCompatTextView) bindings[4]);
    // The root from slot 0 is kept here only, and its tag is cleared.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Slot 1 has no public field in the base class, so it is reachable only through this private
    // field.
    this.contentLayout = (ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);
    // setRootTag attaches this binding to the root before invalidateAll queues the first bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 only marks a bind as pending.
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
    // Returns true for every id and stores nothing; there are no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch is empty, so no field change triggers a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only takes and clears the flags; no view is updated.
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
