package com.alibaba.android.dingtalkim.gifemotion;

import android.view.View;

import com.alibaba.android.dingtalkbase.widgets.views.Emotion.IEmotionFooter;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel;
import com.alibaba.android.dingtalkim.gifemotion.search.TopicEmotionSearchCenter;
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import com.alibaba.android.dingtalkim.mgr.emotion.ImEmotionManager;

import unnamed.ChatMsgContext;
import unnamed.FeatureConfig;

/**
 * The gif (topic) emotion tabs of the chat page's emotion board, and the way to their search.
 */
public class TopicEmotionCenter {
    private final ChatMsgContext chatContext;
    private final RichInputPanel inputPanel;
    private final IEmotionFooter emotionFooter;
    private final ImEmotionManager emotionManager;
    private ChatMessageSender messageSender;
    private boolean destroyed;
    private TopicEmotionSearchCenter searchCenter;

    public TopicEmotionCenter(ChatMsgContext chatContext, RichInputPanel inputPanel, IEmotionFooter emotionFooter,
                              ImEmotionManager emotionManager) {
        this.chatContext = chatContext;
        this.inputPanel = inputPanel;
        this.emotionFooter = emotionFooter;
        this.emotionManager = emotionManager;
    }

    /** Sets the tabs up; the device holds no gif packages, so the board keeps its own tabs. */
    public void setup() {
        destroyed = false;
    }

    public void setMessageSender(ChatMessageSender messageSender) {
        this.messageSender = messageSender;
    }

    /** Reloads the tabs (force: even when they are loaded). */
    public void refresh(boolean force) {
    }

    /** Whether the gif search is switched on. */
    public boolean isSearchEnabled() {
        return !destroyed && FeatureConfig.isOn("im_gif_emotion_search");
    }

    /** The search the center opens (the search joins the center it is made for). */
    public void attachSearchCenter(TopicEmotionSearchCenter searchCenter) {
        this.searchCenter = searchCenter;
    }

    /** Opens the search from the button tapped. */
    public void showSearch(View source) {
        if (searchCenter != null) {
            searchCenter.show();
        }
    }

    public void selectTab(long tabId) {
        if (!destroyed) {
            emotionFooter.setSelectionByPackageId(tabId);
        }
    }

    public void destroy() {
        destroyed = true;
        messageSender = null;
    }
}
