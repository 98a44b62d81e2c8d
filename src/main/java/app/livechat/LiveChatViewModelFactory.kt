/*
 * Supplies LiveChatViewModel instances built on one shared LiveChatRepository. A ViewModelProvider
 * calls create with the requested class. Any class that LiveChatViewModel cannot be assigned to is
 * refused with an IllegalStateException.
 */
package app.livechat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import livechat.LiveChatRepository

import com.talnotia.ui.activities.livechat.LiveChatViewModel

class LiveChatViewModelFactory(private val liveChatRepository: LiveChatRepository) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(modelClass) {
        return when {
            // The check passes for LiveChatViewModel and its supertypes, and the unchecked cast to
            // T relies on that.
            isAssignableFrom(LiveChatViewModel::class.java) -> LiveChatViewModel(liveChatRepository)
            else -> throw IllegalStateException("ViewModel cannot be casted")
        } as T
    }
}
