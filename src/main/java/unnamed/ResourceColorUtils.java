/*
 * Passes colour lookups to ResourceUtils, which falls back to the app context for null.
 */
package unnamed;

import android.content.Context;

/**
 * Colours of resources.
 */
public final class ResourceColorUtils {
    private ResourceColorUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        return ResourceUtils.getColor(context, colorRes);
    }
}
