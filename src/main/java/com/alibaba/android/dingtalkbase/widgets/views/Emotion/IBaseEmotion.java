package com.alibaba.android.dingtalkbase.widgets.views.Emotion;

/**
 * Anything the emotion panel can show and send: a built-in emotion, a favourite or an AI emoji.
 */
public interface IBaseEmotion {
}
