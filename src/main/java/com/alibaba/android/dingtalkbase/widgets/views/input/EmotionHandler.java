package com.alibaba.android.dingtalkbase.widgets.views.input;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;

/**
 * Turns emotion codes in input text into pictures, for the input boxes of the base widgets.
 */
public interface EmotionHandler {
    /** The picture of one emotion; null when it is not known. */
    Drawable getEmotionDrawable(String emotionId);

    /** The text with each emotion code shown as its picture, emotionSizeDp high. */
    SpannableString handleEmotions(Context context, CharSequence charSequence, float emotionSizeDp, boolean isCenter);
}
