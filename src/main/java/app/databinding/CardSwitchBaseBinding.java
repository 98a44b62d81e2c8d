/*
 * Keeps references to a CardView, two TextViews, a SwitchCompat and a plain View from one layout.
 * A subclass sets them once through the constructor, and the final fields cannot be reassigned
 * afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardSwitchBaseBinding extends ViewDataBinding {
  // views
  public final androidx.cardview.widget.CardView cardView;
  public final android.widget.TextView title;
  public final android.widget.TextView fnfNumbers;
  public final androidx.appcompat.widget.SwitchCompat switchCompat;
  public final android.view.View view2;

  protected CardSwitchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.TextView title
        , android.widget.TextView fnfNumbers
        , androidx.appcompat.widget.SwitchCompat switchCompat
        , android.view.View view
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.title = title;
    this.fnfNumbers = fnfNumbers;
    this.switchCompat = switchCompat;
    // The last parameter is named view but is stored in view2, so a caller matching arguments to
    // fields by name should pair it with view2.
    this.view2 = view;
  }
}
