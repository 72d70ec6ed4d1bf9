package com.alibaba.android.dingtalkbase.widgets.views.Emotion;

import androidx.annotation.NonNull;

/**
 * Hears which emotion of the panel was tapped.
 */
public interface OnBaseEmotionClickListener {
    void onBaseEmotionClick(@NonNull IBaseEmotion baseEmotion);
}
