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

    /** The last measured soft keyboard height in pixels; a keyboard's usual height until one was measured. */
    public static int getKeyboardHeight(android.content.Context context) {
        int height = AddAppRedDotChecker.getKeyboardHeight(context);
        return height > 0 ? height : context.getResources().getDimensionPixelSize(com.alibaba.android.rimet.R.dimen.dt_rich_edit_default_keyboard_height);
    }

    /** Debug switch: the input panel keeps the keyboard window style even in full screen. */
    public static boolean forceKeyboardMode() {
        return FeatureConfig.isOn("rich_input_force_keyboard_mode");
    }
}
