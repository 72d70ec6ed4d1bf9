package com.alibaba.dingtalk.cspacebase.model;

import android.content.Intent;

import java.io.Serializable;

/**
 * Sends what the user picked from the favorites to a conversation, in place of returning it as the
 * screen's result.
 */
public interface FavoriteSendInjector extends Serializable {
    void send(Intent result, Serializable conversationModel);
}
