/*
 * Holds final references to a button, a header view and a nested binding of one layout, set once
 * by a subclass constructor. The nested field is a whole binding, not a view, so its own views are
 * reached through it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ManageAccountBindingBase extends ViewDataBinding {
  @NonNull
  public final Button addAccountButton;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final ManageAccountLayoutBinding manageAccountRecycler;

  protected ManageAccountBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button addAccountButton, View headerLayout,
      ManageAccountLayoutBinding manageAccountRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAccountButton = addAccountButton;
    this.headerLayout = headerLayout;
    this.manageAccountRecycler = manageAccountRecycler;
  }
}
