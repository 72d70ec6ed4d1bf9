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

    // chat emotions: a footer without these parts ignores them
    default void setVisibilityListener(EmotionFooterView.VisibilityListener listener) {
    }

    default void setCustomEmotionSyncDelegate(EmotionFooterView.CustomEmotionSyncDelegate delegate) {
    }

    default void setOnEmotionButtonClickListener(EmotionFooterView.OnEmotionButtonClickListener listener) {
    }

    default void setEmotionClickListener(EmotionGridView.OnEmotionClickListener listener) {
    }

    default void setBaseEmotionClickListener(OnBaseEmotionClickListener listener) {
    }

    /** The pages of the preset emotion packages, each tagged with its package id. */
    default void setPresetEmotionView(java.util.List<android.view.View> views) {
    }

    default void setSelectionByPackageId(long packageId) {
    }

    default void setSelectionById(String id) {
    }
}
