package com.alibaba.android.dingtalkbase.widgets.views.Emotion;

import android.view.View;
import android.view.ViewGroup;

/**
 * Fills one page of the emotion panel: bound to the panel and the container of its page, it makes
 * the page view; reset unbinds it.
 */
public interface IEmotionPageHost {
    void onBind(IEmotionFooter emotionFooter, ViewGroup containerView, OnBaseEmotionClickListener listener);

    void reset();

    View getEmotionPage();

    boolean isAlreadyBind();
}
