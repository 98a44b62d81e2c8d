/*
 * On confirmation, asks the view model to unblock the entry at the stored position.
 */
package app.adapters2

import app.util.ActionCallback

class UnblockCallback(private val adapter: BlacklistAdapter, private val position: Int) : ActionCallback {
    override fun onAction() {
        adapter.viewModel.removeFromBlacklist(adapter.context, adapter.blacklists.get(position).id)
    }

}
