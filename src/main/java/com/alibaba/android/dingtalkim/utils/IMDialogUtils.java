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
}
