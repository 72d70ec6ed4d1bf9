package com.alibaba.android.dingtalkim.utils;

import com.alibaba.wukong.im.Message;

/** Sizes of interactive cards as their messages state them (extensions "cardScale", "cardHeight"). */
public final class InteractiveCardUtils {
    private InteractiveCardUtils() {
    }

    public static float getScale(Message message, float defaultScale) {
        float scale = parse(message, "cardScale");
        return scale > 0 ? scale : defaultScale;
    }

    /** The card height (dp) the message states; 0 when it states none. */
    public static float getCardHeight(Message message) {
        return parse(message, "cardHeight");
    }

    private static float parse(Message message, String key) {
        String value = message == null ? null : message.extension(key);
        try {
            return value == null ? 0f : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
