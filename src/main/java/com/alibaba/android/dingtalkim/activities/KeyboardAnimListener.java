/*
 * Tracks the keyboard show and hide animation and scrolls the chat list along with it. onAnimStart
 * decides, from the activity's keyboard status and root view height, whether to skip per-frame
 * scrolling. If the status is 1, the height is above 200 and a negative smallest offset has
 * already been recorded, it posts a KeyboardScrollRunnable at the front of the main queue to jump
 * to that offset. When frames are not skipped, onAnimDoing records the smallest offset seen and
 * scrolls to each current offset.
 */
package com.alibaba.android.dingtalkim.activities;

import com.alibaba.android.dingtalkui.insets.KeyBoardListener;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.Logger2;
import unnamed.MainHandler2;

/**
 * listener of animation while keyboard show/hide
 */
public class KeyboardAnimListener implements KeyBoardListener {
    private static transient ISurgeon $surgeonFlag;
    public final ChatMsgActivity activity;
    /**
     * Set at each animation start; while true, onAnimDoing neither scrolls nor updates minOffset.
     */
    public boolean skipAnim;
    /**
     * Smallest nowOffset seen across animations; it starts at 0 and this class never resets it, so
     * it only decreases.
     */
    public int minOffset;


    public KeyboardAnimListener(ChatMsgActivity activity) {
        this.activity = activity;
        skipAnim = false;
    }

    @Override
    public void onAnimStart(int targetOffset) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1229966468")) {
            surgeon.surgeon$dispatch("1229966468", new Object[]{this, targetOffset});
            return;
        }
        //compat for systemWindow change
        int softInputHeight = activity.rootView.getHeight();
        // For example, status 1 with a height of 800 gives true, while status 1 with a height of
        // 150 gives false.
        boolean needScrollBottom = ChatMsgActivity.getKeyboardStatus(activity) == 1 && softInputHeight > 200;

        Logger2.debug(ChatMsgActivity.getLogTag(), "compatFixSystemWindows onAnimStart moveDistance = ", targetOffset, " keyboardStatus = ",
                ChatMsgActivity.getKeyboardStatus(activity), " input height = ", softInputHeight);

        // Status 2 or 3, or the case above, lets the animation frames pass without scrolling.
        skipAnim = isKeyboardShown(ChatMsgActivity.getKeyboardStatus(activity)) || needScrollBottom;
        // Only a recorded negative offset is replayed; while minOffset is still 0, no task is
        // posted.
        if (needScrollBottom && minOffset < 0) {
            MainHandler2.getInstance().postAtFrontOfQueue(new KeyboardScrollRunnable(this));
        }
    }

    @Override
    public void onAnimDoing(int targetOffset, int nowOffset) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "4711690")) {
            surgeon.surgeon$dispatch("4711690", new Object[]{this, targetOffset, nowOffset});
            return;
        }
        if (skipAnim) {
            return;
        }
        if (nowOffset < minOffset) {
            minOffset = nowOffset;
        }
        ChatMsgActivity.scrollToOffset(activity, nowOffset);
    }

    @Override
    public void onAnimEnd() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-822943162")) {
            surgeon.surgeon$dispatch("-822943162", new Object[]{this});
        }
    }

    public static int getMinOffset(KeyboardAnimListener listener) {
        return listener.minOffset;
    }

    public final boolean isKeyboardShown(int keyboardStatus) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1154170799")) {
            return (Boolean) surgeon.surgeon$dispatch("1154170799", new Object[]{this, keyboardStatus});
        }
        // Statuses 2 and 3 count as shown; any other value, 1 included, does not.
        return keyboardStatus == 3
                || keyboardStatus == 2;
    }
}
