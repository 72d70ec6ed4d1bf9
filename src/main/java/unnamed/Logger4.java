package unnamed;

import android.util.Log;

/**
 * Debug log; the parts of a line are joined as given.
 */
public class Logger4 {
    public static void d(String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        Log.d(tag, sb.toString());
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** The last measured soft keyboard height in pixels; until one was measured a keyboard's usual height, in landscape a third of the window's. */
    public static int getKeyboardHeight(android.content.Context context) {
        int height = AddAppRedDotChecker.getKeyboardHeight(context);
        android.content.res.Resources res = context.getResources();
        return height > 0 ? height : res.getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? res.getDisplayMetrics().heightPixels / 3 : res.getDimensionPixelSize(com.alibaba.android.rimet.R.dimen.dt_rich_edit_default_keyboard_height);
    }

    /** Debug switch: the input panel keeps the keyboard window style even in full screen. */
    public static boolean forceKeyboardMode() {
        return FeatureConfig.isOn("rich_input_force_keyboard_mode");
    }
}
