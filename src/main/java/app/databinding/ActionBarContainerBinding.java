/*
 * Gives typed access to a layout made of an included ActionBarBaseBinding and a
 * FragmentContainerView. A subclass locates both and passes them in, and the constructor forwards
 * the root to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActionBarContainerBinding extends ViewDataBinding {
  // views
  public final ActionBarBaseBinding actionBar;
  public final androidx.fragment.app.FragmentContainerView fragmentContainer;

  protected ActionBarContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.fragment.app.FragmentContainerView fragmentContainer
        , ActionBarBaseBinding actionBar
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    // The container is the first argument and the action bar the second, the reverse of the field
    // order, so callers must follow the parameter list rather than the fields.
    this.actionBar = actionBar;
    this.fragmentContainer = fragmentContainer;
  }
}
