/*
 * Three entry points that each forward a text or a string resource id to ActivityUtils.showToast,
 * which shows it.
 */
package unnamed;

import android.content.Context;

/** Short toasts, shown on the main thread. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        ActivityUtils.showToast(text);
    }

    public static void showTextToast(String text) {
        ActivityUtils.showToast(text);
    }

    public static void showToast(int resId) {
        ActivityUtils.showToast(resId);
    }
}
