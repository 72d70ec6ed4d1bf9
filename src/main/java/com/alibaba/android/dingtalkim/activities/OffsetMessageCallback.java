/*
 * Handles the result of fetching a message for an offset jump. If the activity is alive and has a
 * presenter, a found message starts presenter.jumpToMessage with a JumpLoadListener, which later
 * reads this callback's activity and offset. A null message clears the loading state and reloads
 * the list. An exception is logged and clears the loading state.
 */
package com.alibaba.android.dingtalkim.activities;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;

import unnamed.Logger2;

public class OffsetMessageCallback implements Callback<Message> {
    private static transient ISurgeon $surgeonFlag;
    /**
     * JumpLoadListener.onLoadComplete compares this with 9 to decide whether the adapter marks the
     * jump message.
     */
    public final int offset;
    public final ChatMsgActivity activity;

    public OffsetMessageCallback(ChatMsgActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void onProgress(Message data, int progress) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1086246655")) {
            surgeon.surgeon$dispatch("-1086246655", new Object[]{this, data, progress});
        }
    }

    @Override
    public void onSuccess(Message message) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-537461528")) {
            surgeon.surgeon$dispatch("-537461528", new Object[]{this, message});
            return;
        }
        // If the activity is destroyed or has no presenter, neither branch runs and the loading
        // state is not cleared here.
        if (!activity.isDestroyed() && activity.presenter != null) {
            if (message != null) {
                JumpLoadListener jumpLoadListener = new JumpLoadListener(this, message);
                activity.presenter.jumpToMessage(message, jumpLoadListener, true, "jump");
            } else {
                Logger2.info(ChatMsgActivity.getLogTag(), "anchor message not exist, refresh");
                // The loading state is cleared before the reload starts.
                ChatMsgActivity.setLoadingState(activity, false);
                activity.initLoadMessage(0L, 0L, true, 0L);
            }
        }
    }

    @Override
    public void onException(String error, String reason) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1561157070")) {
            surgeon.surgeon$dispatch("-1561157070", new Object[]{this, error, reason});
            return;
        }
        Logger2.warn(ChatMsgActivity.getLogTag(), "getOffsetMessage exp, code = ", error, ", reason = ", reason);
        ChatMsgActivity.setLoadingState(activity, false);
    }
}
