package unnamed;

/** The drawable of a status icon (an emoji text). */
public final class EmojiIconUtils {
    private EmojiIconUtils() {
    }

    /** 0 for an icon the app does not draw. */
    public static int getIconRes(String icon) {
        return EmojiResources.getResourceId(icon);
    }
}
