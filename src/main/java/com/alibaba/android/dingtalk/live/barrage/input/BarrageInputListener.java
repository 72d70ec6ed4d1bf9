package com.alibaba.android.dingtalk.live.barrage.input;

import com.alibaba.android.avbase.barrage.comment.object.MsgData;



public interface BarrageInputListener {
    void onInputMoveUp(int i);
    void onInputPanelVisibilityChanged(int i);
    void onSendAction(MsgData msgData);
    void onSendAction(String str);
}
