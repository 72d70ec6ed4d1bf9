package com.alibaba.android.dingtalkim.imtools.scene;

import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import com.alibaba.wukong.im.Conversation;

/**
 * The chat page's chaos (celebration) scenes: the praise scene and the falling pictures, sent
 * with the page's sender to its conversation; the guide to them shows while it is enabled.
 */
public class ChaosSceneRender {

    /** Hears a scene start. */
    public interface OnAnimationStatusListener {
        void onAnimationStart();
    }

    private final PraiseSceneAction praiseAction;
    private final ChatSceneHelper sceneHelper;
    private final OnAnimationStatusListener listener;
    private ChatMessageSender messageSender;
    private Conversation conversation;
    private boolean guideEnabled;
    private boolean released;

    public ChaosSceneRender(PraiseSceneAction praiseAction, ChatSceneHelper sceneHelper, OnAnimationStatusListener listener) {
        this.praiseAction = praiseAction;
        this.sceneHelper = sceneHelper;
        this.listener = listener;
    }

    public void setMessageSender(ChatMessageSender messageSender) {
        this.messageSender = messageSender;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public void setGuideEnabled(boolean enabled) {
        guideEnabled = enabled;
        sceneHelper.setGuideVisible(enabled && !released);
    }

    public void hideGuide() {
        sceneHelper.setGuideVisible(false);
    }

    public void release() {
        released = true;
        hideGuide();
    }
}
