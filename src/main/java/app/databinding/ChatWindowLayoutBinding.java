/*
 * Abstract base exposing the chat-window layout's embedded chat view as one final field, set by
 * the subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.livechatinc.inappchat.ChatWindowView;

public abstract class ChatWindowLayoutBinding extends ViewDataBinding {
    /**
     * Filled from slot 1, which is mapped from embedded_chat_window.
     */
    @NonNull
    public final ChatWindowView embeddedChatWindow;

    protected ChatWindowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ChatWindowView embeddedChatWindow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.embeddedChatWindow = embeddedChatWindow;
    }
}
