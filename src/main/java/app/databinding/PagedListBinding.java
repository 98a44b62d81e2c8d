/*
 * Holds a RecyclerView named listView and a plain View named viewNoData. The protected constructor
 * stores both after passing the binding component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PagedListBinding extends ViewDataBinding {

	@NonNull
	public final RecyclerView listView;
	@NonNull
	public final View viewNoData;

	protected PagedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
							   RecyclerView listView, View viewNoData) {
		super(_bindingComponent, _root, _localFieldCount);
		this.listView = listView;
		this.viewNoData = viewNoData;
	}
}
