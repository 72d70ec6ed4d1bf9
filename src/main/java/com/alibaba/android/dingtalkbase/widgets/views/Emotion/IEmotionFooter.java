package com.alibaba.android.dingtalkbase.widgets.views.Emotion;

/**
 * The emotion panel under an input box, which shows one page per emotion tab.
 */
public interface IEmotionFooter {
    /** Whether the panel's send key sends (true) or inserts a line break. */
    default void setEnterToSend(boolean enterToSend) {
    }

    /** The input panel the footer sits under; the plain footer needs nothing from it. */
    default void setInputPanel(android.view.View inputPanel) {
    }
}
