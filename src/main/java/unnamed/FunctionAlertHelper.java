package unnamed;

import android.content.Context;

import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog;

/**
 * Shows the server's alert about a paid function.
 */
public final class FunctionAlertHelper {
    private FunctionAlertHelper() {
    }

    /** The alert's texts. */
    public static class AlertInfo {
        public String title;
        public String content;
    }

    /** Nothing is shown without an alert or a live screen; channel tags the alert in the log. */
    public static void showAlert(Context context, AlertInfo info, String channel) {
        if (info == null || !ActivityUtils.isContextValid(context)) {
            return;
        }
        LogWriter.write("FunctionAlertHelper", "showAlert " + channel);
        new TeleCommonAlertDialog.Builder(context)
                .setTitle(info.title)
                .setMessage(info.content)
                .setPositiveButton(R.string.sure, null)
                .show();
    }
}
