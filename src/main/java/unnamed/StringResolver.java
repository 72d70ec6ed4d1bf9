/*
 * Turns a string resource id into its text via ResourceUtils.
 */
package unnamed;

public final class StringResolver {

    private StringResolver() {
    }

    public static String getString(int resId) {
        return ResourceUtils.getString(resId);
    }
}
