package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** The create page's "more" menu: renaming oneself for the conference. */
public final class MoreMenuDialog {
    private MoreMenuDialog() {
    }

    /** Told the nick the user chose. */
    public interface OnNickChangedListener {
        void onNickChanged(String nick);
    }

    /**
     * Offers to change the name the caller shows under (callerNick, or empty); confirming a
     * non-empty name tells the listener. Nothing without a live activity.
     */
    public static void show(Activity activity, View anchor, boolean cameraOpen, String callerNick, IConfSession session,
                            OnNickChangedListener listener) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        EditText input = new EditText(activity);
        input.setText(callerNick);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dt_conf_create_change_nick)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String nick = input.getText().toString().trim();
                    if (!nick.isEmpty() && listener != null) {
                        listener.onNickChanged(nick);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
