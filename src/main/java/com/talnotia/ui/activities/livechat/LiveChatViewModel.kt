/*
 * Adds nothing to BaseViewModel; it only takes a LiveChatRepository at construction.
 */
package com.talnotia.ui.activities.livechat

import livechat.LiveChatRepository
import com.talnotia.bases.BaseViewModel

class LiveChatViewModel(liveChatRepository: LiveChatRepository) : BaseViewModel() {
}
