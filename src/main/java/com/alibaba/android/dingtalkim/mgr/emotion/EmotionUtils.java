package com.alibaba.android.dingtalkim.mgr.emotion;

import android.text.TextUtils;

import com.alibaba.android.dingtalkim.base.model.EmotionDetailObject;

/**
 * Helpers of the emotion pictures.
 */
public final class EmotionUtils {
    private EmotionUtils() {
    }

    /** The address an emotion's picture loads from: its url, else its media id. */
    public static String getEmotionUrl(EmotionDetailObject emotion) {
        if (emotion == null) {
            return null;
        }
        return TextUtils.isEmpty(emotion.url) ? emotion.mediaId : emotion.url;
    }

    /** The tabs of the emotion panel a rich editor offers: the built-in emotions. */
    public static java.util.List<unnamed.EmotionTabModel> getEmotionData() {
        java.util.List<unnamed.EmotionTabModel> tabs = new java.util.ArrayList<>();
        tabs.add(new unnamed.EmotionTabModel());
        return tabs;
    }

    /** Readies the emotions before the board shows: the built-in ones ship as drawables, so nothing has to load. */
    public static void prepare() {
    }
}
