/*
 * Shows a masked text prompt and reports either the typed password or a cancel through
 * VerifyCallback. All three public entry points open the same prompt through show.
 */
package com.alibaba.android.teleconf.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import unnamed.R;

/**
 * Asks for the meeting password of a conference (by its id, room code or scheduled room) and hands
 * what was typed on; the server checks it when the user joins. Backing out, or confirming with
 * nothing typed, cancels.
 */
public final class PasswordVerifyDialog {
    private PasswordVerifyDialog() {
    }

    public interface VerifyCallback {
        void onVerifySuccess(String password);

        void onVerifyCancel();
    }

    public static void showForConf(Activity activity, String confId, VerifyCallback callback) {
        show(activity, callback);
    }

    public static void showForRoomCode(Activity activity, String roomCode, VerifyCallback callback) {
        show(activity, callback);
    }

    public static void showForSchedule(Activity activity, String virtualRoomId, long scheduleId, VerifyCallback callback) {
        show(activity, callback);
    }

    private static void show(Activity activity, final VerifyCallback callback) {
        // With a null or finishing activity, or with no callback, nothing is shown and no callback
        // is made.
        if (activity == null || activity.isFinishing() || callback == null) {
            return;
        }
        final EditText input = new EditText(activity);
        // Hides the characters as they are typed.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The back key or a touch outside reaches the cancel listener, while a button tap
        // dismisses the dialog without cancelling it, so each way out reports through its own
        // handler.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dt_conf_password_verify_title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The text is trimmed, so input of only spaces counts as empty and is reported
                    // as a cancel.
                    String password = input.getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        callback.onVerifyCancel();
                    } else {
                        callback.onVerifySuccess(password);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onVerifyCancel())
                .setOnCancelListener(dialog -> callback.onVerifyCancel())
                .show();
    }
}
