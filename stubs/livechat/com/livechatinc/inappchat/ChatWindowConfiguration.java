/*
 * Stand-in for ChatWindowConfiguration of LiveChat's chat window library
 * (com.github.livechat:chat-window-android), which the package registry here does not serve.
 * Written for this app from its call sites: it only carries the values the app passes in.
 */
package com.livechatinc.inappchat;

import java.util.HashMap;

/** The settings a {@link ChatWindowView} is set up with. */
public class ChatWindowConfiguration {

    final String licenceNumber;
    final String groupId;
    final String visitorName;
    final String visitorEmail;
    final HashMap<String, String> customParams;

    public ChatWindowConfiguration(String licenceNumber, String groupId, String visitorName,
            String visitorEmail, HashMap<String, String> customParams) {
        this.licenceNumber = licenceNumber;
        this.groupId = groupId;
        this.visitorName = visitorName;
        this.visitorEmail = visitorEmail;
        this.customParams = customParams;
    }
}
