/*
 * Plain stand-in for ChatWindowView of LiveChat's chat window library
 * (com.github.livechat:chat-window-android), which the package registry here does not serve.
 * Written for this app from its call sites, with only the members the app calls. The live-chat
 * service is not rebuilt: the window is a WebView showing a short page saying that chat is not
 * available here.
 */
package com.livechatinc.inappchat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.livechatinc.inappchat.models.NewMessageModel;

/**
 * The chat window: a FrameLayout holding a WebView. Use: setUpWindow, setUpListener, initialize,
 * then showChatWindow; onBackPressed hides a shown window.
 */
public class ChatWindowView extends FrameLayout {

    /** What the chat window tells its host. */
    public interface ChatWindowEventsListener {
        void onChatWindowVisibilityChanged(boolean visible);

        void onNewMessage(NewMessageModel message, boolean windowVisible);

        void onStartFilePickerActivity(Intent intent, int requestCode);

        boolean onError(ChatWindowErrorType errorType, int errorCode, String errorDescription);

        boolean handleUri(Uri uri);
    }

    private static final String NOT_AVAILABLE_PAGE =
            "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head>"
            + "<body style=\"font-family:sans-serif;text-align:center;padding:48px 24px;color:#444\">"
            + "%s<p>Live chat is not available in this version of the app.</p></body></html>";

    private WebView webView;
    private ChatWindowConfiguration configuration;
    private ChatWindowEventsListener listener;
    private boolean initialized;
    private boolean chatLoaded;
    private boolean shown;

    public ChatWindowView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public ChatWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setUpWindow(ChatWindowConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setUpListener(ChatWindowEventsListener listener) {
        this.listener = listener;
    }

    /** Creates the WebView and loads the stand-in page. */
    public void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        webView = new WebView(getContext());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                chatLoaded = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                chatLoaded = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                    WebResourceError error) {
                if (listener != null && request.isForMainFrame()) {
                    listener.onError(ChatWindowErrorType.WebViewClient, error.getErrorCode(),
                            String.valueOf(error.getDescription()));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The stand-in page stays put: a link goes to the host or nowhere.
                if (listener != null) {
                    listener.handleUri(request.getUrl());
                }
                return true;
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        String visitor = configuration != null && !TextUtils.isEmpty(configuration.visitorName)
                ? "<p>Hello, " + TextUtils.htmlEncode(configuration.visitorName) + ".</p>" : "";
        webView.loadDataWithBaseURL(null, String.format(NOT_AVAILABLE_PAGE, visitor),
                "text/html", "UTF-8", null);
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Whether the window's page has finished loading. */
    public boolean isChatLoaded() {
        return chatLoaded;
    }

    public void showChatWindow() {
        setVisibility(VISIBLE);
        if (!shown) {
            shown = true;
            if (listener != null) {
                listener.onChatWindowVisibilityChanged(true);
            }
        }
    }

    /** Hides a shown window and returns true; returns false when it was not shown. */
    public boolean onBackPressed() {
        if (!shown) {
            return false;
        }
        shown = false;
        setVisibility(GONE);
        if (listener != null) {
            listener.onChatWindowVisibilityChanged(false);
        }
        return true;
    }
}
