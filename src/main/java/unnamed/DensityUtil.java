/*
 * Converts dp to whole pixels using the display metrics from ResourceUtils' context, and passes
 * string lookups through to ResourceUtils.
 */
package unnamed;

import android.util.TypedValue;

/** dp to px with the app's display metrics, and app string lookups. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 10
        // dp at density 2.75 is 27.5, which gives 28 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ResourceUtils.getContext().getResources().getDisplayMetrics()) + 0.5f);
    }

    // audio recording
    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static String getString(int resId) {
        return ResourceUtils.getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return ResourceUtils.getString(resId, args);
    }
}
