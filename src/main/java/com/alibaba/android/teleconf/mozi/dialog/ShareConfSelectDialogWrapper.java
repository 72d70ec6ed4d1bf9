/*
 * Shares a conference to a chat the user picks. show keeps the request and callback in static
 * fields, listens on the local broadcast manager for the picker's forward action, and registers a
 * hook for when the picker closes. It then launches through IMInterface. A broadcast hands its
 * conversation_id to pick, which takes and clears the pending pair and asks MoziConfMgr to share
 * there, reporting the outcome to the callback. Only one request is pending at a time; a newer
 * show replaces an older one.
 */
package com.alibaba.android.teleconf.mozi.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkim.activities.SelectConversationActivity;
import com.alibaba.android.dingtalkim.base.IMInterface;

import com.alibaba.wukong.Callback;

import unnamed.MoziConfMgr;
import unnamed.ShareConfRequest;
import unnamed.ShareConfResult;
import com.alibaba.android.mozisdk.utils.DDCallback;
import unnamed.ConfError;

/**
 * Lets the user pick the chat a conference is shared to, then shares it there; the chat picker
 * (SelectConversationActivity) hands back its choice through pick.
 */
public final class ShareConfSelectDialogWrapper {
    private static ShareConfRequest pending;
    private static Callback<ShareConfResult> pendingCallback;

    private ShareConfSelectDialogWrapper() {
    }

    public static void show(Activity activity, ShareConfRequest request, Callback<ShareConfResult> callback) {
        // Without an activity or request nothing is started, and the callback hears error code
        // "-1".
        if (activity == null || request == null) {
            if (callback != null) {
                callback.onException("-1", "invalid params");
            }
            return;
        }
        pending = request;
        pendingCallback = callback;
        // the picker broadcasts the pick; a picker closed without one (Back) takes the wait away, so nothing is shared
        final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver removes itself first, so a repeated broadcast cannot call pick a
                // second time.
                broadcasts.unregisterReceiver(this);
                pick(intent.getStringExtra("conversation_id"));
            }
        };
        broadcasts.registerReceiver(receiver, new IntentFilter(SelectConversationActivity.ACTION_FORWARD));
        SelectConversationActivity.whenClosed(activity, () -> {
            broadcasts.unregisterReceiver(receiver);
            // The pair is cleared only if it is still this call's pair. If a later show replaced
            // it, or pick already took it, closing this picker leaves the state alone.
            if (pending == request && pendingCallback == callback) {
                pending = null;
                pendingCallback = null;
            }
        });
        IMInterface.getInstance().launchFromContext(activity, null, new Bundle(), 0);
    }

    /** The chat the user picked: the pending conference is shared to it. */
    public static void pick(final String conversationId) {
        // The pending pair is read and cleared before the asynchronous share, so a second pick
        // finds null and returns. Each request is shared at most once.
        final ShareConfRequest request = pending;
        final Callback<ShareConfResult> callback = pendingCallback;
        pending = null;
        pendingCallback = null;
        if (request == null) {
            return;
        }
        MoziConfMgr.shareConfToConversation(request.confId, conversationId, new DDCallback() {
            @Override
            public void onSuccess(Object result) {
                ShareConfResult shareResult = new ShareConfResult();
                shareResult.confId = request.confId;
                shareResult.conversationId = conversationId;
                if (callback != null) {
                    callback.onSuccess(shareResult);
                }
            }

            @Override
            public void onFail(ConfError error) {
                if (callback != null) {
                    callback.onException(error.getCode(), error.getReason());
                }
            }
        });
    }
}
