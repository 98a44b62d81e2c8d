/*
 * Abstract base binding for a payment form with card selection, an amount field, recurrence and
 * date inputs, a period radio group and a send button. It holds the views as public final fields
 * that a concrete subclass fills through the single constructor, so callers reach each view
 * directly instead of looking it up. It declares no variables and no binding logic.
 * executeBindings and the other abstract ViewDataBinding methods are left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public abstract class PaymentFormBinding extends ViewDataBinding {

    /**
     * These are the amount entry views: the Material text input and its TextInputLayout wrapper.
     */
    public final TextInputEditText amountInput;
    public final TextInputLayout amountLayout;
    /**
     * A ConstraintLayout Barrier positions constrained views past the farthest of the views it
     * references. It draws nothing itself.
     */
    public final Barrier barrier;
    public final Button sendButton;
    public final CardView cardView;
    public final CheckBox monthlyRenewalCheckbox;
    public final ConstraintLayout selectionLayout;
    /**
     * Four separate divider views, each a distinct reference.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    /**
     * There are two recurrence inputs: a plain EditText and an AppCompatEditText. Each is its own
     * field, and neither stands in for the other.
     */
    public final EditText recurrenceInput;
    public final AppCompatEditText staticRecurrenceInput;
    public final FrameLayout recurrenceFrame;
    public final ImageView manatIcon;
    public final ConstraintLayout dateSelectorLayout;
    public final ConstraintLayout mainDateLayout;
    public final ConstraintLayout recurrenceLayout;
    public final View emptyView;
    public final TextView recurLabel;
    /**
     * Seven radio options and their group. A RadioGroup keeps at most one of its RadioButton
     * children checked at a time.
     */
    public final RadioButton radioOption1;
    public final RadioButton radioOption2;
    public final RadioButton radioOption3;
    public final RadioButton radioOption4;
    public final RadioButton radioOption5;
    public final RadioButton radioOption6;
    public final RadioButton radioOption7;
    public final RadioGroup radioGroup;
    public final ConstraintLayout periodLayout;
    /**
     * A RecyclerView used for the card list. Its adapter and layout manager are not set here.
     */
    public final RecyclerView cardList;
    public final TextView selectCardHeading;
    public final TextView amountHeading;
    public final AppCompatTextView headerLabel;
    public final AppCompatTextView footerLabel;
    public final AppCompatTextView hintLabel;

    /**
     * The parameters are positional, and many share a type: several ConstraintLayout, View,
     * TextView and RadioButton arguments. A subclass that passes them in the wrong order still
     * compiles and runs, with fields pointing at the wrong views, so the argument order must
     * follow this list exactly.
     */
    protected PaymentFormBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextInputEditText amountInput,
                                 TextInputLayout amountLayout,
                                 Barrier barrier,
                                 Button sendButton,
                                 CardView cardView,
                                 CheckBox monthlyRenewalCheckbox,
                                 ConstraintLayout selectionLayout,
                                 View dividerOne,
                                 View dividerTwo,
                                 View dividerThree,
                                 View dividerFour,
                                 EditText recurrenceInput,
                                 AppCompatEditText staticRecurrenceInput,
                                 FrameLayout recurrenceFrame,
                                 ImageView manatIcon,
                                 ConstraintLayout dateSelectorLayout,
                                 ConstraintLayout mainDateLayout,
                                 ConstraintLayout recurrenceLayout,
                                 View emptyView,
                                 TextView recurLabel,
                                 RadioButton radioOption1,
                                 RadioButton radioOption2,
                                 RadioButton radioOption3,
                                 RadioButton radioOption4,
                                 RadioButton radioOption5,
                                 RadioButton radioOption6,
                                 RadioButton radioOption7,
                                 RadioGroup radioGroup,
                                 ConstraintLayout periodLayout,
                                 RecyclerView cardList,
                                 TextView selectCardHeading,
                                 TextView amountHeading,
                                 AppCompatTextView headerLabel,
                                 AppCompatTextView footerLabel,
                                 AppCompatTextView hintLabel) {

        // localFieldCount is passed through to ViewDataBinding. Each field below is assigned once
        // here and can never be reassigned, because it is final.
        super(bindingComponent, root, localFieldCount);
        this.amountInput = amountInput;
        this.amountLayout = amountLayout;
        this.barrier = barrier;
        this.sendButton = sendButton;
        this.cardView = cardView;
        this.monthlyRenewalCheckbox = monthlyRenewalCheckbox;
        this.selectionLayout = selectionLayout;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.recurrenceInput = recurrenceInput;
        this.staticRecurrenceInput = staticRecurrenceInput;
        this.recurrenceFrame = recurrenceFrame;
        this.manatIcon = manatIcon;
        this.dateSelectorLayout = dateSelectorLayout;
        this.mainDateLayout = mainDateLayout;
        this.recurrenceLayout = recurrenceLayout;
        this.emptyView = emptyView;
        this.recurLabel = recurLabel;
        this.radioOption1 = radioOption1;
        this.radioOption2 = radioOption2;
        this.radioOption3 = radioOption3;
        this.radioOption4 = radioOption4;
        this.radioOption5 = radioOption5;
        this.radioOption6 = radioOption6;
        this.radioOption7 = radioOption7;
        this.radioGroup = radioGroup;
        this.periodLayout = periodLayout;
        this.cardList = cardList;
        this.selectCardHeading = selectCardHeading;
        this.amountHeading = amountHeading;
        this.headerLabel = headerLabel;
        this.footerLabel = footerLabel;
        this.hintLabel = hintLabel;
    }
}
