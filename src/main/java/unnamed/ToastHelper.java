package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.Toast;

/**
 * Toasts and the screen measures the flash screens size their views with.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void showToast(int resId) {
        show(ResourceUtils.getString(resId));
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void show(String text) {
        Context context = ResourceUtils.getAppContext();
        if (context != null && text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm));
    }

    /** Width of a drop-down popup: the screen width less 16dp at each side. */
    public static int popupWidth(Context context) {
        return getScreenWidth(context) - 2 * dp2px(context, 16F);
    }
    public static void show(int resId) {
        showToast(resId);
    }

    /** False for no context or for an activity that is finishing or gone. */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    // core
    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static boolean isActivityAlive(Context context) {
        return ActivityUtils.isActivityAlive(context);
    }

    public static com.alibaba.doraemon.threadpool.Thread newThread(String name) {
        return ActivityUtils.newThread(name);
    }

    /** The format string with the second string resource's text filled in, as a toast. */
    public static void showFormatted(int formatResId, int argResId) {
        ActivityUtils.showToast(ResourceUtils.getString(formatResId, ResourceUtils.getString(argResId)));
    }
}
