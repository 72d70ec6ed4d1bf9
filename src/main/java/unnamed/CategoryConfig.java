package unnamed;

/**
 * Switches of conversation categories (off until pushed).
 */
public final class CategoryConfig {
    private CategoryConfig() {
    }

    /** Whether chats show the category their conversation is filed under. */
    public static boolean isCategoryEnabled() {
        return FeatureConfig.isOn("im_conversation_category");
    }
}
