package com.alibaba.android.dingtalkim.mgr.emotion.defaultemotion;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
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

    /**
     * The emotion's name with its picture, sizeDp high, as text for the input; animated starts an
     * animated picture, alignBaseline sits it on the text's baseline (else on its bottom). A name
     * with no built-in picture stays plain text.
     */
    public SpannableString getSpannable(Context context, String name, float sizeDp, boolean animated, boolean alignBaseline) {
        SpannableString result = new SpannableString(name == null ? "" : name);
        Drawable drawable = getEmotionDrawable(name);
        if (drawable == null || result.length() == 0) {
            return result;
        }
        int size = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        if (animated && drawable instanceof android.graphics.drawable.Animatable) {
            ((android.graphics.drawable.Animatable) drawable).start();
        }
        result.setSpan(new ImageSpan(drawable, alignBaseline ? ImageSpan.ALIGN_BASELINE : ImageSpan.ALIGN_BOTTOM),
                0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }
}
