/*
 * Holds a RecyclerView and a plain View from one layout as public final fields. A subclass fills
 * them once through the constructor, which forwards the root to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
  // views
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.view.View dividerView;

  protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.view.View dividerView
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
  }
}
