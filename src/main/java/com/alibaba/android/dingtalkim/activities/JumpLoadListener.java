/*
 * Receives list data events for a jump to a message fetched by OffsetMessageCallback. At load
 * start it moves the conversation's unread count into the activity and copies anchor fields from
 * the conversation's local extras, the same steps AnchorLoadListener takes. On data change it
 * scrolls the target row to offset 0 and clears the activity's loading state. When loading
 * completes with the callback's offset above 9, the adapter is given the message as its jump
 * message; cancel and error also clear the loading state.
 */
package com.alibaba.android.dingtalkim.activities;

import com.alibaba.android.dingtalkim.chatlist.OnDataChangeListener;
import com.alibaba.android.dingtalkim.imtools.ChatMsgListView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.im.Message;

import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.Logger2;

/**
 * Uses the activity's general loading state, not the anchor-loading flag that AnchorLoadListener
 * manages.
 */
public class JumpLoadListener implements OnDataChangeListener {
    private static transient ISurgeon $surgeonFlag;
    public final OffsetMessageCallback callback;
    /**
     * The target message, passed to the adapter in onLoadComplete.
     */
    public final Message message;

    public JumpLoadListener(OffsetMessageCallback callback, Message msg) {
        this.callback = callback;
        this.message = msg;
    }

    @Override
    public void beforeDataChange(int direction, Object param) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "462176521")) {
            surgeon.surgeon$dispatch("462176521", new Object[]{this, direction, param});
        }
    }

    @Override
    public void onCancel(int direction, Object param) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-804490391")) {
            surgeon.surgeon$dispatch("-804490391", new Object[]{this, direction, param});
            return;
        }
        ChatMsgActivity.setLoadingState(callback.activity, false);
    }

    @Override
    public void onDataChange(int state, int pos, Object param) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-672442574")) {
            surgeon.surgeon$dispatch("-672442574", new Object[]{this, state, pos, param});
            return;
        }
        ChatMsgListView view = callback.activity.chatListView;

        if (view != null) {
            view.scrollToPosition(pos, 0,
                    false, true);
        }

        // The loading state is cleared even when there is no list view to scroll.
        ChatMsgActivity.setLoadingState(callback.activity, false);
    }

    @Override
    public void onLoadComplete(int direction, Object param, boolean reachTop){
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1991565542")) {
            surgeon.surgeon$dispatch("1991565542", new Object[]{this, direction, param, reachTop});
            return;
        }
        // Only an offset of 10 or more marks the jump message; for example, offset 10 sets it and
        // offset 9 does not, and a null adapter also skips it.
        if(callback.offset > 9
                && callback.activity.chatItemAdapter != null){
            callback.activity.chatItemAdapter.setJumpMessage(message);
        }
    }

    @Override
    public void onLoadError(int direction, String error, String content, Object param) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1863084123")) {
            surgeon.surgeon$dispatch("1863084123", new Object[]{this, direction, error, content, param});
            return;
        }
        Logger2.warn(ChatMsgActivity.getLogTag(), "initLoadMessage mode = ", direction, ", code = ", error, ", reason = ", content);

        // An error here does not touch preloading, unlike AnchorLoadListener.onLoadError.
        ActivityUtils.showError(error, content);
        ChatMsgActivity.setLoadingState(callback.activity, false);
    }

    @Override
    public void onLoadStart(int direction, Object param) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1225424033")) {
            surgeon.surgeon$dispatch("1225424033", new Object[]{this, direction, param});
            return;
        }
        //update conversation data
        Map<String, String> extraMap;
        if (callback.activity.conversation != null) {
            // The count is captured before the reset, so the activity holds the value from before
            // the reset.
            ChatMsgActivity.setUnreadCount(callback.activity, callback.activity.conversation.unreadMessageCount());
            callback.activity.conversation.resetUnreadCount();

            extraMap = callback.activity.conversation.localExtras();
            if (extraMap != null) {
                ChatMsgActivity.setAnchorType(callback.activity, extraMap.get("anchorType"));
                ChatMsgActivity.setAnchorMessageId(callback.activity, extraMap.get("anchorMessageId"));
                ChatMsgActivity.setCustomAnchorRoleTips(callback.activity, extraMap.get("custom_anchor_role_tips"));

                ChatMsgActivity.refreshLastSyncTime(callback.activity, callback.activity.conversation);
            }

        }
    }
}
