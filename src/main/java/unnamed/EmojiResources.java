package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The status emojis the app draws, by emoji text.
 */
public final class EmojiResources {
    /** Emoji text to its drawable, in picker order. */
    public static final Map<String, Integer> EMOJIS = new LinkedHashMap<>();

    static {
        EMOJIS.put(new String(Character.toChars(0x1F4AC)), R.drawable.emoji_1f4ac);
        EMOJIS.put(new String(Character.toChars(0x1F4C5)), R.drawable.emoji_1f4c5);
        EMOJIS.put(new String(Character.toChars(0x1F3D6)), R.drawable.emoji_1f3d6);
        EMOJIS.put(new String(Character.toChars(0x1F912)), R.drawable.emoji_1f912);
        EMOJIS.put(new String(Character.toChars(0x1F697)), R.drawable.emoji_1f697);
        EMOJIS.put(new String(Character.toChars(0x1F3E0)), R.drawable.emoji_1f3e0);
    }

    private EmojiResources() {
    }

    /** The drawable of the emoji, or 0 for an emoji the app does not draw. */
    public static int getResourceId(String emoji) {
        Integer id = emoji == null ? null : EMOJIS.get(emoji);
        return id == null ? 0 : id;
    }
}
