package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

import com.alibaba.android.dingtalkim.gifemotion.TopicEmotionCenter;
import com.alibaba.android.dingtalkim.imtools.picinteractive.PicInteractiveIconManager;

/**
 * The chat page's emotions: the emotion board under the input, its gif tabs and search, and the
 * chaos (celebration) scenes.
 */
public interface ChatMsgEmotionService extends IChatMsgService {
    void initInputEmotionBoard();

    void showEmotionBoard();

    void showAISmartEmojiTab();

    void showGifEmotionTab(long selectTabId);

    TopicEmotionCenter getTopicEmotionCenter();

    PicInteractiveIconManager getPicInteractiveIconManager();

    boolean isEmotionSearchInterceptLayoutChanged();

    /** Whether the back key was used (to close the emotion search). */
    boolean onBackPressed();

    void handleImeVisibleChanged(boolean visible);

    void adjustImeHeight();

    void hideChaosGuide();
}
