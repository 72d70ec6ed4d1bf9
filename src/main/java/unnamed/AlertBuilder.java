package unnamed;

import android.text.TextUtils;

/** Shows an error text with its code. */
public final class AlertBuilder {
    private AlertBuilder() {
    }

    public static void showErrorTip(String code, String msg) {
        ActivityUtils.showToast(TextUtils.isEmpty(code) ? msg : msg + "(" + code + ")");
    }
}
