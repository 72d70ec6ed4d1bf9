/*
 * Runs after the list has been scrolled to the anchor message. It looks up the row at the
 * scrolled-to position, and only if that row's holder still shows the anchor message does it start
 * the blink, highlight the activity's anchor keyword and bind reply info built from the callback's
 * extras. All of its state is read through the AnchorLoadListener that posted it. As long as the
 * activity is alive and the list exists, it ends anchor loading by re-enabling preloading and
 * clearing the activity's anchor-loading flag, whatever the row check finds.
 */
package com.alibaba.android.dingtalkim.activities;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.Logger2;
import unnamed.NumberParser;
import unnamed.ReplyHelper;
import unnamed.ReplyUtils;

/**
 * Blinks the anchor message once the list has scrolled to it.
 */
public class AnchorBlinkRunnable implements Runnable {
    private static transient ISurgeon $surgeonFlag;
    public final AnchorLoadListener listener;
    public final int position;

    public AnchorBlinkRunnable(AnchorLoadListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        ISurgeon surgeon = $surgeonFlag;
        // When the static hook supports this key, the call is handed to the hook and the body
        // below is skipped.
        if (InstrumentAPI.support(surgeon, "-1859219394")) {
            surgeon.surgeon$dispatch("-1859219394", new Object[]{this});
            return;
        }
        Logger2.info(ChatMsgActivity.getLogTag(), "anchor blink");
        // The task runs 300 ms after it is posted, so the activity may be gone by then; in that
        // case nothing is touched, not even the loading flag.
        if (!listener.callback.activity.isDestroyed() && listener.callback.activity.chatListView != null) {
            View targetView = listener.callback.activity.chatListView.findViewByPosition(position);
            if (targetView != null) {
                @SuppressWarnings("all") AbsChatViewHolder holder = (AbsChatViewHolder) targetView.getTag();
                // After a data change the position can hold a different row, so the message id
                // check keeps the blink and highlight on the anchor message only.
                if (holder != null && holder.getMessageId() == listener.message.messageId()) {
                    holder.startBlink();
                    if (!TextUtils.isEmpty(ChatMsgActivity.getAnchorKeyword(listener.callback.activity))) {
                        holder.highlightContent(ChatMsgActivity.getAnchorKeyword(listener.callback.activity));
                        Logger2.info("", StringUtils.concat("highLightContent:mAnchorMessageKeyword=", ChatMsgActivity.getAnchorKeyword(listener.callback.activity), "，mid=", listener.message.messageId()));
                    }
                    if (listener.callback.extras != null) {
                        // The value stored under replyMsgId is cast to String and parsed to a
                        // long, which picks the reply used to build the info bound to the row.
                        long replyId = NumberParser.parseLong((String) listener.callback
                                .extras.get("replyMsgId"));
                        holder.bindReplyInfo(ReplyHelper.INSTANCE.buildReplyInfo(listener.message, replyId,
                                ReplyUtils.getReplyContent(listener.message)));
                    }
                }
            }
            // This is reached whether or not a matching row was found, so anchor loading always
            // ends once the list exists, even when the blink is skipped.
            listener.callback.activity.chatListView.setPreLoadEnabled(true);
            ChatMsgActivity.setAnchorLoading(listener.callback.activity, false);
        }
    }
}
