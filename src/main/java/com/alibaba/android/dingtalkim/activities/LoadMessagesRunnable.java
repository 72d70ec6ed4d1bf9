/*
 * Completes a message load for the activity. With fetching enabled in ChatConfig and a positive
 * messageId, it fetches that single message, and MessageDataListener later passes the fetched
 * message, or null, to onMessageLoaded with the stored list and reload flag. Otherwise it calls
 * onMessageLoaded at once with null.
 */
package com.alibaba.android.dingtalkim.activities;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.List;

import unnamed.ChatConfig;

/**
 * Fetches the message with the given id when enabled, then hands the result to the activity.
 */
public class LoadMessagesRunnable implements Runnable {
    private static transient ISurgeon $surgeonFlag;
    public final long messageId;
    public final List messages;
    public final boolean reload;
    public final ChatMsgActivity activity;

    public LoadMessagesRunnable(ChatMsgActivity activity, long messageId, List messages, boolean reload) {
        this.activity = activity;
        this.messageId = messageId;
        this.messages = messages;
        this.reload = reload;
    }

    @Override
    public void run() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1958046182")) {
            surgeon.surgeon$dispatch("1958046182", new Object[]{this});
            return;
        }
        // A messageId of 0 or less skips the fetch; for example, 0 goes straight to the else
        // branch even with fetching enabled.
        if (ChatConfig.isFetchEnabled() && messageId > 0L) {
            IMInterface.getInstance().fetchMessage(activity.conversation.conversationId(),
                    messageId, new MessageDataListener(this));
        } else {
            ChatMsgActivity.onMessageLoaded(activity, messages, reload, null);
        }

    }
}
