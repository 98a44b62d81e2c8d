/*
 * Holds final references to a card, a header view and a web view of one layout, set once by a
 * subclass constructor; it carries no binding state of its own.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class PlasticCardBindingBase extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final View headerView;

  @NonNull
  public final WebView plasticCardWebView;

  protected PlasticCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, View headerView, WebView plasticCardWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.headerView = headerView;
    this.plasticCardWebView = plasticCardWebView;
  }
}
