/*
 * Holds the twenty-three views of a top-up form as public final fields, covering a number input,
 * card and amount inputs, radio options, a card list and two buttons. A subclass maps the layout
 * and passes every view to the constructor, which stores each one unchanged along with the
 * standard binding arguments. Callers then reach the views straight through these fields, with no
 * lookups. The class binds no variables and holds no state beyond the view references.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TopUpFormBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText amountET;

  @NonNull
  public final TextInputLayout amountTL;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout buttonsHolder;

  @NonNull
  public final TextInputEditText cardNumberET;

  @NonNull
  public final TextInputLayout cardNumberTL;

  @NonNull
  public final RecyclerView cardSelectionRV;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox cbSaveCard;

  /**
   * This field is typed as a plain View, so callers must cast it to reach any API beyond View's.
   */
  @NonNull
  public final View headerLayout;

  @NonNull
  public final ImageView ivManat;

  @NonNull
  public final TextInputEditText msisdnET;

  @NonNull
  public final TextInputLayout msisdnTL;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button payButton;

  @NonNull
  public final RadioGroup radioGroupTopup;

  @NonNull
  public final AppCompatRadioButton radioPlasticCard;

  @NonNull
  public final AppCompatRadioButton radioScratchCard;

  @NonNull
  public final TextView selectCardTypeLabel;

  @NonNull
  public final TextView selectOptionsLabel;

  @NonNull
  public final TextView topupHeading;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Parameters are in alphabetical order by field name, and each subclass must pass its views in
   * the same order. Several parameters share a type, such as the three TextInputEditText and the
   * two Button parameters, so a swapped argument would compile but assign the wrong view.
   */
  protected TopUpFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextInputEditText amountET, @NonNull TextInputLayout amountTL,
      @NonNull Barrier barrier, @NonNull ConstraintLayout buttonsHolder,
      @NonNull TextInputEditText cardNumberET, @NonNull TextInputLayout cardNumberTL,
      @NonNull RecyclerView cardSelectionRV, @NonNull CardView cardView,
      @NonNull CheckBox cbSaveCard, @NonNull View headerLayout, @NonNull ImageView ivManat,
      @NonNull TextInputEditText msisdnET, @NonNull TextInputLayout msisdnTL,
      @NonNull Button nextButton, @NonNull Button payButton, @NonNull RadioGroup radioGroupTopup,
      @NonNull AppCompatRadioButton radioPlasticCard,
      @NonNull AppCompatRadioButton radioScratchCard, @NonNull TextView selectCardTypeLabel,
      @NonNull TextView selectOptionsLabel, @NonNull TextView topupHeading, @NonNull View view1,
      @NonNull View view2) {
    // The binding component, root and local field count are passed to ViewDataBinding before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountET = amountET;
    this.amountTL = amountTL;
    this.barrier = barrier;
    this.buttonsHolder = buttonsHolder;
    this.cardNumberET = cardNumberET;
    this.cardNumberTL = cardNumberTL;
    this.cardSelectionRV = cardSelectionRV;
    this.cardView = cardView;
    this.cbSaveCard = cbSaveCard;
    this.headerLayout = headerLayout;
    this.ivManat = ivManat;
    this.msisdnET = msisdnET;
    this.msisdnTL = msisdnTL;
    this.nextButton = nextButton;
    this.payButton = payButton;
    this.radioGroupTopup = radioGroupTopup;
    this.radioPlasticCard = radioPlasticCard;
    this.radioScratchCard = radioScratchCard;
    this.selectCardTypeLabel = selectCardTypeLabel;
    this.selectOptionsLabel = selectOptionsLabel;
    this.topupHeading = topupHeading;
    this.view1 = view1;
    this.view2 = view2;
  }
}
