package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/** Colours of the current theme. */
public final class ThemeUtil {
    private ThemeUtil() {
    }

    /** The theme's secondary text colour, which icons in text are drawn in (grey without one). */
    public static int getIconColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
        try {
            return a.getColor(0, Color.GRAY);
        } finally {
            a.recycle();
        }
    }

    // chat header
    /** The background of a one-to-one chat page. */
    public static int getSingleChatBgColor(Context context) {
        return ResourceUtils.getColor(context, R.color.chat_single_bg_color);
    }

    /** The background of other chat pages. */
    public static int getDefaultBgColor(Context context) {
        return ResourceUtils.getColor(context, R.color.chat_default_bg_color);
    }

    // chat rich input
    /** The background of the chat input panel. */
    public static int getInputBackgroundColor(Context context) {
        return ResourceUtils.getColor(context, R.color.ui_common_bg_z1_color);
    }

    // AI emotion footer
    /** Whether the chat pages are drawn on white. */
    public static boolean isWhiteBackground() {
        Context context = com.alibaba.doraemon.Doraemon.getContext();
        return context != null && getDefaultBgColor(context) == Color.WHITE;
    }
}
