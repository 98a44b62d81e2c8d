/*
 * Abstract holder for a credit-limit layout: twelve final view references, namely a root
 * constraint layout, text views for three title and value pairs, package-name and status text, two
 * image views and a recycler view. It declares no bindable variables, so the views are only looked
 * up here, not filled by bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CreditLimitBinding extends ViewDataBinding {
  public final TextView activeStatusText;

  public final ConstraintLayout rootLayout;

  public final TextView creditLimitValue;

  public final TextView creditLimitTitle;

  public final ImageView groupImage;

  public final ImageView lineImage;

  public final RecyclerView mrcCreditRecycler;

  public final TextView outstandingValue;

  public final TextView outstandingTitle;

  public final TextView packageNameText;

  public final TextView totalPaymentValue;

  public final TextView totalPaymentTitle;

  /**
   * The parameters are positional, and CreditLimitBindingImpl depends on this order when it casts
   * its bindings slots, for example slot 9 to activeStatusText first, slot 0 to rootLayout second
   * and slot 3 to totalPaymentTitle last.
   */
  protected CreditLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activeStatusText, ConstraintLayout rootLayout, TextView creditLimitValue,
      TextView creditLimitTitle, ImageView groupImage, ImageView lineImage,
      RecyclerView mrcCreditRecycler, TextView outstandingValue, TextView outstandingTitle,
      TextView packageNameText, TextView totalPaymentValue, TextView totalPaymentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeStatusText = activeStatusText;
    this.rootLayout = rootLayout;
    this.creditLimitValue = creditLimitValue;
    this.creditLimitTitle = creditLimitTitle;
    this.groupImage = groupImage;
    this.lineImage = lineImage;
    this.mrcCreditRecycler = mrcCreditRecycler;
    this.outstandingValue = outstandingValue;
    this.outstandingTitle = outstandingTitle;
    this.packageNameText = packageNameText;
    this.totalPaymentValue = totalPaymentValue;
    this.totalPaymentTitle = totalPaymentTitle;
  }
}
