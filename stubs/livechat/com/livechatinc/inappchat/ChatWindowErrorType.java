/*
 * Stand-in for ChatWindowErrorType of LiveChat's chat window library
 * (com.github.livechat:chat-window-android), which the package registry here does not serve.
 * Written for this app from its call sites, which only use WebViewClient.
 */
package com.livechatinc.inappchat;

/** Where an error reported to ChatWindowEventsListener.onError came from. */
public enum ChatWindowErrorType {
    /** The chat window's WebView failed to load a page (the code is a WebViewClient.ERROR_* value). */
    WebViewClient
}
