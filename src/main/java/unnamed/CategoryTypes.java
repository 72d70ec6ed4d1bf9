package unnamed;

/**
 * The built-in conversation categories, known without asking the server: 1 is the pinned one.
 */
public final class CategoryTypes {
    public static final long PINNED = 1L;

    private CategoryTypes() {
    }

    public static boolean isValidCategory(long categoryId) {
        return categoryId == PINNED;
    }
}
