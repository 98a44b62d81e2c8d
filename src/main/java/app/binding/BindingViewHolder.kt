package app.binding

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseRecyclerAdapter

class BindingViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    // 1 and 5 are the generated binding variable ids for the adapter and the item
    fun bindAdapter(adapter: BaseRecyclerAdapter) {
        binding.setVariable(1, adapter)
        // Applies the binding now rather than on the next frame, so a reused row never draws its
        // previous item.
        binding.executePendingBindings()
    }

    fun bindItem(obj: Any?) {
        binding.setVariable(5, obj)
        binding.executePendingBindings()
    }
}
