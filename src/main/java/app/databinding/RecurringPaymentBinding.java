/*
 * Abstract holder for a recurring-payment layout: an amount input with heading, a card-selection
 * recycler, start-date and recurrence inputs, their enclosing layouts, four dividers, a barrier, a
 * no-data view and a next button. All 26 references are final and assigned positionally by a
 * subclass, here RecurringPaymentBindingImpl, whose slot numbers are given below. No bindable
 * variables are declared.
 */
package app.databinding;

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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RecurringPaymentBinding extends ViewDataBinding {
  /**
   * Filled from slot 10, the view with id amountET; amountLayout comes from slot 9.
   */
  public final TextInputEditText amountInput;

  public final TextInputLayout amountLayout;

  /**
   * Slot 6; recurrenceCard comes from slot 3.
   */
  public final Barrier amountBarrier;

  public final CardView recurrenceCard;

  public final ConstraintLayout dateSelectorLayout;

  /**
   * divider1 to divider4 come from slots 11, 15, 21 and 26, the ids dividerView, dividerView1,
   * dividerView2 and dividerView3.
   */
  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  /**
   * Slot 25, id et_recurence; a plain EditText, unlike staticRecurrenceInput below, which comes
   * from slot 14.
   */
  public final EditText recurrenceDateInput;

  public final AppCompatEditText staticRecurrenceInput;

  public final FrameLayout recurrenceFrame;

  public final ImageView ivManat;

  public final ConstraintLayout calendarLayout;

  /**
   * Slot 12, id llRec; calendarLayout is slot 19 and mainDateLayout slot 16.
   */
  public final ConstraintLayout recurringLayout;

  public final ConstraintLayout mainDateLayout;

  public final Button nextButton;

  /**
   * Slot 2, typed as a plain View, so any kind of view with that id fits.
   */
  public final View noDataLayout;

  /**
   * Slot 23; a TextView even though its name says input, and recurrenceLayout is slot 22.
   */
  public final TextView recurrenceCountInput;

  public final ConstraintLayout recurrenceLayout;

  public final RecyclerView cardSelectionRecycler;

  /**
   * startDate is slot 20 and startDateInput slot 18.
   */
  public final TextView startDate;

  public final TextView startDateInput;

  /**
   * The three headings come from slots 7, 13 and 4, in field order.
   */
  public final AppCompatTextView amountHeading;

  public final AppCompatTextView recurHeading;

  public final AppCompatTextView cardSelectHeading;

  /**
   * Parameter order is positional and must match the casts in RecurringPaymentBindingImpl's
   * constructor.
   */
  protected RecurringPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText amountInput, TextInputLayout amountLayout, Barrier amountBarrier,
      CardView recurrenceCard, ConstraintLayout dateSelectorLayout, View divider1, View divider2,
      View divider3, View divider4, EditText recurrenceDateInput,
      AppCompatEditText staticRecurrenceInput, FrameLayout recurrenceFrame, ImageView ivManat,
      ConstraintLayout calendarLayout, ConstraintLayout recurringLayout,
      ConstraintLayout mainDateLayout, Button nextButton, View noDataLayout,
      TextView recurrenceCountInput, ConstraintLayout recurrenceLayout,
      RecyclerView cardSelectionRecycler, TextView startDate, TextView startDateInput,
      AppCompatTextView amountHeading, AppCompatTextView recurHeading,
      AppCompatTextView cardSelectHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountInput = amountInput;
    this.amountLayout = amountLayout;
    this.amountBarrier = amountBarrier;
    this.recurrenceCard = recurrenceCard;
    this.dateSelectorLayout = dateSelectorLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.recurrenceDateInput = recurrenceDateInput;
    this.staticRecurrenceInput = staticRecurrenceInput;
    this.recurrenceFrame = recurrenceFrame;
    this.ivManat = ivManat;
    this.calendarLayout = calendarLayout;
    this.recurringLayout = recurringLayout;
    this.mainDateLayout = mainDateLayout;
    this.nextButton = nextButton;
    this.noDataLayout = noDataLayout;
    this.recurrenceCountInput = recurrenceCountInput;
    this.recurrenceLayout = recurrenceLayout;
    this.cardSelectionRecycler = cardSelectionRecycler;
    this.startDate = startDate;
    this.startDateInput = startDateInput;
    this.amountHeading = amountHeading;
    this.recurHeading = recurHeading;
    this.cardSelectHeading = cardSelectHeading;
  }
}
