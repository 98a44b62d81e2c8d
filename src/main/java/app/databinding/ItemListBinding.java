/*
 * Holds a RecyclerView and a plain View. The protected constructor stores both after
 * ViewDataBinding receives the binding component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemListBinding extends ViewDataBinding {

	@NonNull
	public final RecyclerView recyclerViewItem;
	@NonNull
	public final View view;

	protected ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
							  RecyclerView recyclerViewItem, View view) {
		super(_bindingComponent, _root, _localFieldCount);
		this.recyclerViewItem = recyclerViewItem;
		this.view = view;
	}
}
