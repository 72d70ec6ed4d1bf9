package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.dingtalkim.imtools.scene.FallingView;

/**
 * The views floating over the chat page's list, where praise and celebration animations play.
 */
public interface ChatMsgFloatService extends IChatMsgService {
    ImageView getQuickPraiseView();

    View getQuickCelebrateView();

    FallingView getFallingView();
}
