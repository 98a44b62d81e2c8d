/*
 * Holds the back icon and language label of one layout as public final fields, so callers reach
 * them without view lookups. A subclass finds both views and passes them to the constructor, which
 * hands the root and the observed-field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActionBarBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageView backIcon;
  public final android.widget.TextView languageLabel;

  protected ActionBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backIcon
        , android.widget.TextView languageLabel
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.languageLabel = languageLabel;
  }
}
