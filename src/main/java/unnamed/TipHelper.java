package unnamed;

import android.content.Context;

/**
 * A short tip to the user.
 */
public final class TipHelper {
    private TipHelper() {
    }

    public static void showTip(Context context, int resId) {
        ToastNotifier.getInstance().commonNotify(resId);
    }
}
