/*
 * Callbacks from the comment input panel: panel shifts, visibility changes, and sends as either a
 * MsgData or plain text.
 */
package com.alibaba.android.dingtalk.live.barrage.input;

import com.alibaba.android.avbase.barrage.comment.object.MsgData;



public interface BarrageInputListener {
    void onInputMoveUp(int offset);
    void onInputPanelVisibilityChanged(int visibility);
    void onSendAction(MsgData msgData);
    void onSendAction(String text);
}
