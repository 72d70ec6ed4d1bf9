package unnamed;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Draws the emojis the app has pictures for (EmojiResources). */
public class EmojiParser {
    private static final EmojiParser INSTANCE = new EmojiParser();

    public static EmojiParser getInstance() {
        return INSTANCE;
    }

    /** The emoji's picture, or null for an emoji the app does not draw. */
    public Drawable getDrawable(String emoji) {
        int resId = EmojiResources.getResourceId(emoji);
        if (resId == 0) {
            return null;
        }
        return ContextCompat.getDrawable(AppContextHolder.getInstance().getApplicationContext(), resId);
    }
}
