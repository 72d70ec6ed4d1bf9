package com.alibaba.android.dingtalkim.utils;

/**
 * Dialogs of the chat screens.
 */
public class IMDialogUtils {

    /** Which add-member dialog an add comes from. */
    public enum ADD_MEMBER_DIALOG_TYPE {
    }

    /**
     * Tells the user they are no longer in conversation, with message; confirming closes activity when
     * finishOnConfirm. The dialog goes away on back only when cancelable.
     */
    public static void showKickoffDialog(final android.app.Activity activity, com.alibaba.wukong.im.Conversation conversation, String message, final boolean finishOnConfirm, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new android.app.AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (finishOnConfirm) {
                        activity.finish();
                    }
                })
                .show();
    }

    // chat rich input
    private static final java.util.Map<android.app.Activity, android.app.ProgressDialog> LOADING = new java.util.WeakHashMap<>();
    private static final android.os.Handler MAIN = new android.os.Handler(android.os.Looper.getMainLooper());

    /** Shows a loading dialog over the activity once delayMs has passed (unless dismissed before). */
    public static void showLoadingDialog(final android.app.Activity activity, long delayMs) {
        android.app.ProgressDialog current = LOADING.get(activity);
        if (current != null && current.isShowing()) {
            return;
        }
        final android.app.ProgressDialog dialog = new android.app.ProgressDialog(activity);
        dialog.setCancelable(false);
        LOADING.put(activity, dialog);
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LOADING.get(activity) == dialog && !activity.isFinishing()) {
                    dialog.show();
                }
            }
        }, delayMs);
    }

    public static void dismissLoadingDialog(android.app.Activity activity) {
        android.app.ProgressDialog dialog = LOADING.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
