/*
 * Stand-in for NewMessageModel of LiveChat's chat window library
 * (com.github.livechat:chat-window-android), which the package registry here does not serve.
 * Written for this app from its call sites, which only read getText().
 */
package com.livechatinc.inappchat.models;

/** A chat message, as passed to ChatWindowEventsListener.onNewMessage. */
public class NewMessageModel {

    private final String text;

    public NewMessageModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
