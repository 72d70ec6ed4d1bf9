package com.alibaba.android.dingtalkim.mgr.emotion.defaultemotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.doraemon.Doraemon;

/**
 * The built-in emotions: each ships as the drawable "emotion_" + its id; an id with no such
 * drawable is not a built-in emotion.
 */
public final class DefaultEmotionHelper {
    private static final DefaultEmotionHelper INSTANCE = new DefaultEmotionHelper();

    private DefaultEmotionHelper() {
    }

    public static DefaultEmotionHelper getInstance() {
        return INSTANCE;
    }

    public Drawable getEmotionDrawable(String emotionId) {
        Context context = Doraemon.getContext();
        if (context == null || TextUtils.isEmpty(emotionId)) {
            return null;
        }
        int res = context.getResources().getIdentifier("emotion_" + emotionId, "drawable", context.getPackageName());
        return res == 0 ? null : ContextCompat.getDrawable(context, res);
    }
}
