/*
 * Abstract holder for a card-style form layout. It keeps final references to a card, a text input
 * with its layout, a label, a button and two plain views, all passed in by a subclass constructor,
 * which also gives the number of observed fields. It declares no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CardFormBinding extends ViewDataBinding {
  public final CardView cardView;

  public final View dividerView;

  public final TextInputEditText inputEdit;

  public final TextInputLayout inputLayout;

  public final TextView labelText;

  public final Button actionButton;

  public final View footerView;

  protected CardFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, View dividerView, TextInputEditText inputEdit, TextInputLayout inputLayout,
      TextView labelText, Button actionButton, View footerView) {
    // The base class is set up with the observed-field count before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.dividerView = dividerView;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.labelText = labelText;
    this.actionButton = actionButton;
    this.footerView = footerView;
  }
}
