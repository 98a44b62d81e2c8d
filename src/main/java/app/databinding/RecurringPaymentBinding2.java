/*
 * Binds a recurring payment screen with a card selection list, an amount input, a start date, a
 * number of recurrences, a monthly renewal checkbox and a schedule button. The layout has no
 * variables, so most of the work is in the constructor. It maps 29 slots and hands 27 of them to
 * AbstractScreenBinding in that class's parameter order. After that, the only state kept is a
 * dirty bit, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.nar.ecare.R;

public class RecurringPaymentBinding2 extends AbstractScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout secondaryLayout;


    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();

        // Slots 2 to 28 are found by id. Slot 1 is missing from the map, so it and the root at
        // slot 0 are found by tag, and their tags are cleared in the constructor.
        sViewsWithIds.put(R.id.noDataFoundLayout, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.tvSelectCardHeading, 4);
        sViewsWithIds.put(R.id.rvCardSelection, 5);
        sViewsWithIds.put(R.id.barrier, 6);
        sViewsWithIds.put(R.id.tvAmountHeading, 7);
        sViewsWithIds.put(R.id.ivManat, 8);
        sViewsWithIds.put(R.id.amountTL, 9);
        sViewsWithIds.put(R.id.amountET, 10);
        sViewsWithIds.put(R.id.dividerView, 11);
        sViewsWithIds.put(R.id.llRec, 12);
        sViewsWithIds.put(R.id.tv_recur, 13);
        sViewsWithIds.put(R.id.et_static_rec, 14);
        sViewsWithIds.put(R.id.dividerView1, 15);
        sViewsWithIds.put(R.id.main_date_selection_layout, 16);
        sViewsWithIds.put(R.id.date_selector_cl, 17);
        sViewsWithIds.put(R.id.start_date_tf, 18);
        sViewsWithIds.put(R.id.ll_calendar, 19);
        sViewsWithIds.put(R.id.start_date, 20);
        sViewsWithIds.put(R.id.dividerView2, 21);
        sViewsWithIds.put(R.id.recurrence_ll, 22);
        sViewsWithIds.put(R.id.number_of_recuurence_tf, 23);
        sViewsWithIds.put(R.id.flRecurrence, 24);
        sViewsWithIds.put(R.id.et_recurence, 25);
        sViewsWithIds.put(R.id.dividerView3, 26);
        sViewsWithIds.put(R.id.checkbox_monthly_renewal, 27);
        sViewsWithIds.put(R.id.btnSchedule, 28);
    }

    public RecurringPaymentBinding2(DataBindingComponent bindingComponent, View root) {
        // 29 is one more than the highest index in the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29,
                sIncludes, sViewsWithIds));
    }

    private RecurringPaymentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is positional, not by slot: slot 10, the amount input, comes first and slot 4,
        // the card heading, comes last. Five ConstraintLayout slots and several View and TextView
        // slots share types, so swapping two of them passes every cast and silently wires the
        // wrong view.
        super(bindingComponent, root, 0
                , (TextInputEditText) bindings[10]
                , (TextInputLayout) bindings[9]
                , (Barrier) bindings[6]
                , (Button) bindings[28]
                , (CardView) bindings[3]
                , (CheckBox) bindings[27]
                , (ConstraintLayout) bindings[17]
                , (View) bindings[11]
                , (View) bindings[15]
                , (View) bindings[21]
                , (View) bindings[26]
                , (EditText) bindings[25]
                , (AppCompatEditText) bindings[14]
                , (FrameLayout) bindings[24]
                , (ImageView) bindings[8]
                , (ConstraintLayout) bindings[19]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[16]
                , (View) bindings[2]
                , (TextView) bindings[23]
                , (ConstraintLayout) bindings[22]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[20]
                , (TextView) bindings[18]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[4]);
        // -1 marks everything dirty until invalidateAll below narrows it to 0x1.
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        secondaryLayout = (ConstraintLayout) bindings[1];
        secondaryLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables to bind, this only clears the pending bit.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int dirtyFlagId) {
        return false;
    }

    @Override
    public boolean setVariable(int bound, Object variable) {
        // Accepts every variable id and ignores the value.
        return true;
    }
}
