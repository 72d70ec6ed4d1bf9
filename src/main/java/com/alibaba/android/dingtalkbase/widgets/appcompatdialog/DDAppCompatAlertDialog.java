package com.alibaba.android.dingtalkbase.widgets.appcompatdialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The app's alert dialog. */
public class DDAppCompatAlertDialog {
    private DDAppCompatAlertDialog() {
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }

        private AlertDialog shown;

        /** Shows the dialog and keeps it, so the builder can dismiss it later. */
        @Override
        public AlertDialog show() {
            shown = super.show();
            return shown;
        }

        public void dismiss() {
            if (shown != null) {
                shown.dismiss();
                shown = null;
            }
        }

        public boolean isShowing() {
            return shown != null && shown.isShowing();
        }

        /** The dialog, not yet shown; cancelable tells whether back and outside taps close it. */
        public AlertDialog createDialog(boolean cancelable) {
            setCancelable(cancelable);
            AlertDialog dialog = create();
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }

        // group owner settings
        public AlertDialog build(boolean cancelable) {
            return createDialog(cancelable);
        }

        public void dismissDialog() {
            dismiss();
        }
    }
}
