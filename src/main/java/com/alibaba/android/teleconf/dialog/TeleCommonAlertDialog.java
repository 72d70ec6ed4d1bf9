/*
 * Builds an AlertDialog from values gathered by a fluent Builder. Setters only store fields, and
 * create copies the fields that are set onto a new dialog, so setters called after create do not
 * change that dialog. The builder keeps the last dialog it created and that dialog's check box,
 * which lets isCheckBoxChecked read the live state and lets dismiss close it. The resource-id
 * overloads resolve their text through the builder's context when they are called.
 */
package com.alibaba.android.teleconf.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

/** The conference module's alert dialog: title, message, up to two buttons and an optional check box. */
public class TeleCommonAlertDialog extends AlertDialog {
    /**
     * Protected, so code outside the package and outside subclasses has to go through Builder.
     */
    protected TeleCommonAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private CharSequence mPositiveText;
        private DialogInterface.OnClickListener mPositiveListener;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mNegativeListener;
        /**
         * Dialogs can be cancelled unless setCancelable(false) is called.
         */
        private boolean mCancelable = true;
        private CharSequence mCheckBoxText;
        private boolean mCheckBoxChecked;
        /**
         * Made in create and null until then, in which case isCheckBoxChecked falls back to the
         * stored first state.
         */
        private CheckBox mCheckBox;
        /**
         * The dialog from the latest create; each create replaces it, so dismiss reaches only the
         * newest one.
         */
        private TeleCommonAlertDialog mDialog;
        private DialogInterface.OnDismissListener mOnDismissListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            return setTitle(mContext.getText(titleRes));
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setMessage(int messageRes) {
            return setMessage(mContext.getText(messageRes));
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getText(textRes), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getText(textRes), listener);
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /** Adds a check box with the given text and first state. */
        public Builder setCheckBox(boolean checked, CharSequence text) {
            mCheckBoxChecked = checked;
            mCheckBoxText = text;
            return this;
        }

        /** The check box's state now (its first state before the dialog is shown). */
        public boolean isCheckBoxChecked() {
            // After create, for example, a box set checked that the user then unchecks returns
            // false.
            return mCheckBox != null ? mCheckBox.isChecked() : mCheckBoxChecked;
        }

        public TeleCommonAlertDialog create() {
            TeleCommonAlertDialog dialog = new TeleCommonAlertDialog(mContext);
            // Null fields are skipped, so an unset title or message leaves that part out.
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            if (mMessage != null) {
                dialog.setMessage(mMessage);
            }
            // A button appears only when its text is set; with a null listener a tap just
            // dismisses the dialog.
            if (mPositiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, mPositiveText, mPositiveListener);
            }
            if (mNegativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
            }
            // The check box becomes the dialog's custom view, and each create makes a new box.
            if (mCheckBoxText != null) {
                mCheckBox = new CheckBox(mContext);
                mCheckBox.setText(mCheckBoxText);
                mCheckBox.setChecked(mCheckBoxChecked);
                dialog.setView(mCheckBox);
            }
            dialog.setCancelable(mCancelable);
            dialog.setOnDismissListener(mOnDismissListener);
            mDialog = dialog;
            return dialog;
        }

        /** Told when the dialog closes, however it closes. */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            // Takes effect only if set before create or show, because create copies it onto the
            // dialog.
            mOnDismissListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog, so calling it twice shows two dialogs and dismiss then
         * closes only the second.
         */
        public TeleCommonAlertDialog show() {
            TeleCommonAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /** Dismisses the dialog this builder showed. */
        public void dismiss() {
            // Does nothing before create or show has run.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
