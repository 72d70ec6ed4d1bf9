/*
 * Builds an AlertDialog wrapped in a DtCommonDialogFragment. The Builder fills a
 * CommonDialogParams, and build() packs them into a creator lambda that runs later, inside the
 * fragment's onCreateDialog. The title (with any icon prefix) is fixed when build() runs. The
 * message, buttons and listeners are read from the same params object only when the dialog is
 * actually created.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import unnamed.BaseDialogBuilder;

/**
 * An alert (icon, title, message, up to two buttons) shown as a dialog fragment.
 */
public class DtAlertDialogFragment extends DtCommonDialogFragment {

    public static class Builder extends BaseDialogBuilder<Builder> {
        public String icon;

        /**
         * Each builder starts with its own fresh params holding the context and fragment manager.
         */
        public Builder(Context context, FragmentManager fragmentManager) {
            params = new CommonDialogParams(context, fragmentManager);
        }

        /**
         * The int setters resolve the text at once through params.context, so the context must be
         * set.
         */
        public Builder setTitle(int titleRes) {
            params.title = params.context.getString(titleRes);
            return this;
        }

        /** The icon is an icon-font glyph shown before the title. */
        public Builder setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder setMessage(int messageRes) {
            params.message = params.context.getString(messageRes);
            return this;
        }

        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            params.positiveText = params.context.getString(textRes);
            params.positiveListener = listener;
            return this;
        }

        /**
         * Clears any listener left by an earlier call, so the button only closes the dialog.
         */
        public Builder setNegativeButton(int textRes) {
            params.negativeText = params.context.getString(textRes);
            params.negativeListener = null;
            return this;
        }

        public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
            params.negativeText = params.context.getString(textRes);
            params.negativeListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            params.message = message;
            return this;
        }

        /** A single acknowledge button, which only closes the dialog. */
        public Builder setNeutralButton(String text) {
            // This uses the positive slot, so it replaces any positive button set before it.
            return setPositiveButton(text, null);
        }

        public Builder setPositiveButton(String text) {
            return setPositiveButton(text, null);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            params.positiveText = text;
            params.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text) {
            params.negativeText = text;
            params.negativeListener = null;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            params.onCancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            params.onDismissListener = listener;
            return this;
        }

        /** Whether the dialog's activity is gone (no activity, finishing or destroyed), so it cannot show. */
        public boolean isActivityInvalid() {
            // A context that is not an Activity counts as invalid, and so does null, since
            // instanceof fails on it.
            if (!(params.context instanceof android.app.Activity)) {
                return true;
            }
            android.app.Activity activity = (android.app.Activity) params.context;
            return activity.isFinishing() || activity.isDestroyed();
        }

        @NonNull
        @Override
        public DialogFragment build() {
            CommonDialogParams p = params;
            // The icon is prefixed only when both icon and title are set. Icon "a" with title "Hi"
            // gives "a Hi". With a null title the icon is dropped and the title stays null.
            String title = icon == null || p.title == null ? p.title : icon + " " + p.title;
            // This lambda runs in DtCommonDialogFragment.onCreateDialog and reads p's fields at
            // that moment.
            dialogFragment = DtCommonDialogFragment.newInstance(context -> {
                AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(p.message);
                // A null text leaves its button out; with both texts null the dialog has no
                // buttons.
                if (p.positiveText != null) {
                    b.setPositiveButton(p.positiveText, p.positiveListener);
                }
                if (p.negativeText != null) {
                    b.setNegativeButton(p.negativeText, p.negativeListener);
                }
                return b.create();
            }, p, p.cancelable, p.canceledOnTouchOutside, p.onDismissListener);
            return dialogFragment;
        }
    }
}
