package unnamed;

import android.text.TextUtils;
import android.view.View;

public class TabIconUtils {
    public static final long CROSS_FADE_MS = 200L;

    public static String getIconText(TabButtonStyle style) {
        return style == null ? null : style.iconText;
    }

    /** Falls back to the plain glyph when the style has no themed one. */
    public static String getThemedIconText(TabButtonStyle style) {
        if (style == null) {
            return null;
        }
        return TextUtils.isEmpty(style.themedIconText) ? style.iconText : style.themedIconText;
    }

    /** Fades from out and fades in, then hides from. Either view may be null. */
    public static void crossFade(View from, View to) {
        if (to != null) {
            to.setAlpha(0F);
            to.setVisibility(View.VISIBLE);
            to.animate().alpha(1F).setDuration(CROSS_FADE_MS).start();
        }
        if (from != null) {
            from.animate().alpha(0F).setDuration(CROSS_FADE_MS).withEndAction(() -> {
                from.setVisibility(View.GONE);
                from.setAlpha(1F);
            }).start();
        }
    }
}
