/*
 * Builds the same title, message and two-button AlertDialog as the plain alert builder, but moves
 * its window to the bottom of the screen. The builder only fills CommonDialogParams. build() hands
 * a creator lambda to DtCommonDialogFragment, which runs it in onCreateDialog and reads the params
 * at that time.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import unnamed.BaseDialogBuilder;

/**
 * An alert (title, message, up to two buttons) shown at the bottom of the screen as a dialog
 * fragment.
 */
public class DtBottomAlertDialogFragment extends DtCommonDialogFragment {

    public static class Builder extends BaseDialogBuilder<Builder> {
        public Builder(Context context, FragmentManager fragmentManager) {
            params = new CommonDialogParams(context, fragmentManager);
        }

        public Builder setTitle(int titleRes) {
            // Resolved at once through params.context, so the context must be set before this
            // call.
            params.title = params.context.getString(titleRes);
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

        public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
            params.negativeText = params.context.getString(textRes);
            params.negativeListener = listener;
            return this;
        }

        @NonNull
        @Override
        public DialogFragment build() {
            CommonDialogParams p = params;
            dialogFragment = DtCommonDialogFragment.newInstance(context -> {
                // No icon handling here: the title is shown exactly as stored.
                AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(p.title).setMessage(p.message);
                // A null text leaves that button out.
                if (p.positiveText != null) {
                    b.setPositiveButton(p.positiveText, p.positiveListener);
                }
                if (p.negativeText != null) {
                    b.setNegativeButton(p.negativeText, p.negativeListener);
                }
                AlertDialog dialog = b.create();
                // The window can be null, so gravity is only set when one exists; otherwise the
                // dialog keeps its default position.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                }
                return dialog;
            }, p, p.cancelable, p.canceledOnTouchOutside, p.onDismissListener);
            return dialogFragment;
        }
    }
}
