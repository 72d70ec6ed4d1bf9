package com.alibaba.android.dingtalkbase.widgets.views.Emotion;

/**
 * The emotion panel under an input box, which shows one page per emotion tab.
 */
public interface IEmotionFooter {
    /** Whether the panel's send key sends (true) or inserts a line break. */
    default void setEnterToSend(boolean enterToSend) {
    }
}
