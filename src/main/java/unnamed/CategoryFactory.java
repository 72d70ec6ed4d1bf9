package unnamed;

import com.alibaba.wukong.im.category.CategoryObject;

/**
 * Makes the categories of the built-in session lists (1005: followed topic threads).
 */
public final class CategoryFactory {
    public static final long CONV_THREAD = 1005L;

    private CategoryFactory() {
    }

    public static CategoryObject createById(long id) {
        return new CategoryObject(id, null);
    }
}
