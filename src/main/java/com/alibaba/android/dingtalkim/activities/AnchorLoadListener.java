/*
 * Receives list data events for a jump to an anchor message fetched by AnchorMessageCallback. At
 * load start it moves the conversation's unread count into the activity and copies anchor type,
 * anchor message id and custom role tips from the conversation's local extras. On data change it
 * scrolls the list to the anchor's position, then posts an AnchorBlinkRunnable 300 ms later.
 * Cancel, error and the blink task each clear the activity's anchor-loading flag; error and the
 * blink task also re-enable preloading.
 */
package com.alibaba.android.dingtalkim.activities;

import com.alibaba.android.dingtalkim.chatlist.OnDataChangeListener;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.im.Message;

import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.Logger2;

/**
 * Scrolls to the anchor message once it has been loaded.
 */
public class AnchorLoadListener implements OnDataChangeListener {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Supplies the activity, the requested position and the extras, which the blink task also
     * reads.
     */
    public final AnchorMessageCallback callback;
    /**
     * The anchor message; AnchorBlinkRunnable compares its id with the id of the row it finds.
     */
    public final Message message;

    public AnchorLoadListener(AnchorMessageCallback callback, Message msg) {
        this.callback = callback;
        this.message = msg;
    }

    @Override
    public void beforeDataChange(int type, Object param) {
        ISurgeon surgeon = $surgeonFlag;
        // The hook is dispatched without a return, but the method has no other body, so the effect
        // is the same as skipping.
        if (InstrumentAPI.support(surgeon, "13479882")) {
            surgeon.surgeon$dispatch("13479882", new Object[]{this, type, param});
        }
    }

    @Override
    public void onCancel(int type, Object param) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "920990506")) {
            surgeon.surgeon$dispatch("920990506", new Object[]{this, type, param});
            return;
        }
        // Cancel clears only the anchor-loading flag and leaves preloading as it is.
        ChatMsgActivity.setAnchorLoading(callback.activity, false);
    }

    @Override
    public void onDataChange(int type, final int pos, Object param) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "789137425")) {
            surgeon.surgeon$dispatch("789137425", new Object[]{this, type, pos, param});
            return;
        }
        // The blink task is only posted when the list view exists.
        if (callback.activity.chatListView != null) {
            Logger2.debug(ChatMsgActivity.getLogTag(), "anchor position:", pos);
            callback.activity.chatListView
                    .scrollToPosition(pos, callback.position, false, true);
            // The delay lets the scroll settle before the blink task looks up the row by pos.
            callback.activity.chatListView.postDelayed(
                    new AnchorBlinkRunnable(this, pos), 300L);
        }
    }

    @Override
    public void onLoadComplete(int direction, Object param, boolean reachTop) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2115638789")) {
            surgeon.surgeon$dispatch("2115638789", new Object[]{this, direction, param, reachTop});
        }
    }

    @Override
    public void onLoadError(int type, String error, String content, Object param) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1988271750")) {
            surgeon.surgeon$dispatch("-1988271750", new Object[]{this, type, error, content, param});
            return;
        }
        Logger2.debug(ChatMsgActivity.getLogTag(), "loadToAnchorImpl mode = ", type, ", code = ", error, ", reason = ", content);

        ActivityUtils.showError(error, content);
        // Unlike onCancel, an error also re-enables preloading, matching what
        // AnchorMessageCallback does on its own failure.
        callback.activity.chatListView.setPreLoadEnabled(true);
        ChatMsgActivity.setAnchorLoading(callback.activity, false);
    }

    @Override
    public void onLoadStart(int type, Object param) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1436739264")) {
            surgeon.surgeon$dispatch("-1436739264", new Object[]{this, type, param});
            return;
        }
        Map<String, String> extraMap;
        if (callback.activity.conversation != null) {
            // The unread count is read before resetUnreadCount, so the activity keeps the value
            // from before the reset.
            ChatMsgActivity.setUnreadCount(callback.activity, callback.activity.conversation.unreadMessageCount());
            callback.activity.conversation.resetUnreadCount();

            extraMap = callback.activity.conversation.localExtras();
            // With no local extras, the anchor fields and the last sync time are left unchanged.
            if (extraMap != null) {
                ChatMsgActivity.setAnchorType(callback.activity, extraMap.get("anchorType"));
                ChatMsgActivity.setAnchorMessageId(callback.activity, extraMap.get("anchorMessageId"));
                ChatMsgActivity.setCustomAnchorRoleTips(callback.activity, extraMap.get("custom_anchor_role_tips"));

                ChatMsgActivity.refreshLastSyncTime(callback.activity, callback.activity.conversation);
            }

        }
    }
}
