/*
 * Binds a payment form holding no data variables. The form has a card-selection list, an amount
 * field, recurrence and start-date inputs, weekday radio buttons, a monthly-renewal checkbox and a
 * schedule button. The public constructor maps 37 slots: slot 0 is the root, slot 1 is an inner
 * ConstraintLayout found by its binding tag, and slots 2 to 36 come from the id table. The private
 * constructor casts 35 of those views into the parent's fields and keeps the two layouts itself.
 * Each rebind only clears the single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class PaymentFormBindingImpl extends PaymentFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each slot here must be unique, must stay below the 37 passed to mapBindings, and must
        // match the cast used for it in the constructor. Slot 1 is absent because it is found by
        // tag.
        viewIds.put(R.id.noDataFoundLayout, 2);
        viewIds.put(R.id.cardView, 3);
        viewIds.put(R.id.tvSelectCardHeading, 4);
        viewIds.put(R.id.rvCardSelection, 5);
        viewIds.put(R.id.barrier, 6);
        viewIds.put(R.id.tvAmountHeading, 7);
        viewIds.put(R.id.ivManat, 8);
        viewIds.put(R.id.amountTL, 9);
        viewIds.put(R.id.amountET, 10);
        viewIds.put(R.id.dividerView, 11);
        viewIds.put(R.id.llRec, 12);
        viewIds.put(R.id.tv_recur, 13);
        viewIds.put(R.id.et_static_rec, 14);
        viewIds.put(R.id.dividerView1, 15);
        viewIds.put(R.id.main_date_selection_layout, 16);
        viewIds.put(R.id.radio_group_days, 17);
        viewIds.put(R.id.radio_btn_monday, 18);
        viewIds.put(R.id.radio_btn_tuesday, 19);
        viewIds.put(R.id.radio_btn_wednesday, 20);
        viewIds.put(R.id.radio_btn_thursday, 21);
        viewIds.put(R.id.radio_btn_friday, 22);
        viewIds.put(R.id.radio_btn_saturday, 23);
        viewIds.put(R.id.radio_btn_sunday, 24);
        viewIds.put(R.id.date_selector_cl, 25);
        viewIds.put(R.id.start_date_tf, 26);
        viewIds.put(R.id.ll_calendar, 27);
        viewIds.put(R.id.start_date, 28);
        viewIds.put(R.id.dividerView2, 29);
        viewIds.put(R.id.recurrence_ll, 30);
        viewIds.put(R.id.number_of_recuurence_tf, 31);
        viewIds.put(R.id.flRecurrence, 32);
        viewIds.put(R.id.et_recurence, 33);
        viewIds.put(R.id.dividerView3, 34);
        viewIds.put(R.id.checkbox_monthly_renewal, 35);
        viewIds.put(R.id.btnSchedule, 36);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout innerLayout;

    private long dirtyFlags = -1L;

    public PaymentFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the highest slot, 36, plus one; adding a view means raising it.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 37, includes, viewIds));
    }
    private PaymentFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. amountET (10) comes
        // first, then amountTL (9), barrier (6) and btnSchedule (36). The weekday buttons run
        // friday (22), monday (18), saturday (23), sunday (24), thursday (21), tuesday (19),
        // wednesday (20). A view inserted at the wrong position either throws ClassCastException
        // or, if the types match, lands in the wrong field.
        super(bindingComponent, root, 0

            , (TextInputEditText) bindings[10]
            , (TextInputLayout) bindings[9]
            , (Barrier) bindings[6]
            , (Button) bindings[36]
            , (CardView) bindings[3]
            , (CheckBox) bindings[35]
            , (ConstraintLayout) bindings[25]
            , (View) bindings[11]
            , (View) bindings[15]
            , (View) bindings[29]
            , (View) bindings[34]
            , (EditText) bindings[33]
            , (AppCompatEditText) bindings[14]
            , (FrameLayout) bindings[32]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[27]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[16]
            , (View) bindings[2]
            , (TextView) bindings[31]
            , (RadioButton) bindings[22]
            , (RadioButton) bindings[18]
            , (RadioButton) bindings[23]
            , (RadioButton) bindings[24]
            , (RadioButton) bindings[21]
            , (RadioButton) bindings[19]
            , (RadioButton) bindings[20]
            , (RadioGroup) bindings[17]
            , (ConstraintLayout) bindings[30]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[28]
            , (TextView) bindings[26]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[4]
            );

        rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag and the inner layout's tag are both cleared; the inner one held the tag
        // mapBindings used to find slot 1.
        rootLayout.setTag(null);

        innerLayout = (ConstraintLayout) bindings[1];
        innerLayout.setTag(null);

        setRootTag(root);
        // Sets the dirty bit so the next frame runs executeBindings, which here only resets it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Zero local fields are registered, so there is no observable change to react to.
        return false;
    }

    @Override
    public boolean setVariable(
        int variableId
        , @Nullable Object variable) {

        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            // With no expressions, clearing the bit is the whole pass, and hasPendingBindings
            // turns false.
            this.dirtyFlags = 0;
        }
    }
}
