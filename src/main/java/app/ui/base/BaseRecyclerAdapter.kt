/*
 * Binds recycler rows through data binding, where each view type is itself a layout resource id
 * that onCreateViewHolder inflates. Subclasses supply only the layout id and the item for each
 * position, and each holder receives its item and a reference back to this adapter.
 */
package app.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingViewHolder

abstract class BaseRecyclerAdapter : RecyclerView.Adapter<BindingViewHolder>() {



    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bindItem(getItemAt(position))
    }

    protected abstract fun getViewType(position: Int): Int
    protected abstract fun getItemAt(position: Int) : Any?

    override fun getItemViewType(position: Int): Int {
        return getViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // viewType must be a data-binding layout id, because it goes straight into inflate.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )

        val holder = BindingViewHolder(binding).apply {
            bindAdapter(this@BaseRecyclerAdapter)
        }

        return holder
    }


}
