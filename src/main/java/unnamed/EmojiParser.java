package unnamed;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.alibaba.android.rimet.emoj.EmojIcons;

/** Draws the emojis the app has pictures for (EmojiResources, then the built-in emojis of EmojIcons). */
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

    /** The text with each emoji the app draws shown as its picture, sizeDp high. */
    public android.text.SpannableString handleEmotions(android.content.Context context, CharSequence text, float sizeDp) {
        android.text.SpannableString result = new android.text.SpannableString(text == null ? "" : text);
        int size = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        String content = result.toString();
        for (int at = 0, codePoint; at < content.length(); at += Character.charCount(codePoint)) {
            codePoint = content.codePointAt(at);
            String emoji = new String(Character.toChars(codePoint));
            int resId = EmojiResources.getResourceId(emoji);
            if (resId == 0) {
                resId = EmojIcons.getEmojiResource(codePoint);
            }
            Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            result.setSpan(new android.text.style.ImageSpan(drawable), at, at + emoji.length(),
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    // chat emotions
    /** The emotion's name as text with its picture, sizeDp high, as the input shows it. */
    public android.text.SpannableString parse(android.content.Context context, String name, float sizeDp) {
        return handleEmotions(context, name, sizeDp);
    }
}
