package unnamed;

/**
 * The titles categories show under.
 */
public final class CategoryTitleFormatter {
    private CategoryTitleFormatter() {
    }

    /** The title of a built-in category; null for another id. */
    public static String getCategoryTitle(long categoryId) {
        return categoryId == CategoryTypes.PINNED
                ? AppContextHolder.getInstance().getContext().getString(R.string.dt_im_category_pinned) : null;
    }

    /** The title of a category the user made: its own title ("" when it has none). */
    public static String formatTitle(String title, long categoryId) {
        return title == null ? "" : title;
    }
}
