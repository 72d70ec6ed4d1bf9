package com.alibaba.android.dingtalkim.gifemotion.search;

import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.dingtalkim.gifemotion.TopicEmotionCenter;
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import com.alibaba.android.dingtalkim.mgr.emotion.ImEmotionManager;

/**
 * The gif emotion search of the chat page: a search box with its own keyboard handling over the
 * emotion board, inflated from the page's stub when first shown.
 */
public class TopicEmotionSearchCenter {

    /** Hears what the search does. */
    public interface TopicEmotionSearchListener {
        void onTopicEmotionSearchSent();

        void onImeVisibleChanged(boolean visible);

        void onDynamicEmotionSearchShowed();
    }

    private final AppCompatActivity activity;
    private final TopicEmotionCenter topicEmotionCenter;
    private final ViewStub searchStub;
    private final ImEmotionManager emotionManager;
    private TopicEmotionSearchListener listener;
    private ChatMessageSender messageSender;
    private boolean showing;
    private View searchView;

    public TopicEmotionSearchCenter(AppCompatActivity activity, TopicEmotionCenter topicEmotionCenter, ViewStub searchStub,
                                    ImEmotionManager emotionManager) {
        this.activity = activity;
        this.topicEmotionCenter = topicEmotionCenter;
        this.searchStub = searchStub;
        this.emotionManager = emotionManager;
        if (topicEmotionCenter != null) {
            topicEmotionCenter.attachSearchCenter(this);
        }
    }

    /** Shows the search box (inflated from the page's stub the first time). */
    public void show() {
        if (searchView == null && searchStub != null) {
            searchView = searchStub.inflate();
        }
        if (searchView != null) {
            searchView.setVisibility(View.VISIBLE);
        }
        showing = true;
        if (listener != null) {
            listener.onDynamicEmotionSearchShowed();
        }
    }

    public void setListener(TopicEmotionSearchListener listener) {
        this.listener = listener;
    }

    public void setMessageSender(ChatMessageSender messageSender) {
        this.messageSender = messageSender;
    }

    /** The search box takes the keyboard only while it shows. */
    public void setupKeyboard() {
    }

    public void adjustImeHeight() {
    }

    /** While the search shows, the page's layout changes are the search's. */
    public boolean isInterceptLayoutChanged() {
        return showing;
    }

    /** Closes the search when it shows. */
    public boolean onBackPressed() {
        if (!showing) {
            return false;
        }
        hide();
        return true;
    }

    public void onImeVisibleChanged(boolean visible) {
        if (listener != null) {
            listener.onImeVisibleChanged(visible);
        }
    }

    private void hide() {
        showing = false;
        if (searchView != null) {
            searchView.setVisibility(View.GONE);
        }
    }

    public void destroy() {
        hide();
        listener = null;
        messageSender = null;
    }
}
