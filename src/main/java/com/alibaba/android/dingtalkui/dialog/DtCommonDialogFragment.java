/*
 * Wraps a dialog made by a builder's DialogCreator in a DialogFragment. newInstance stores the
 * creator, params and dismiss listener in fields and sets the cancel flags. onCreateDialog runs
 * the creator and applies canceledOnTouchOutside. onCancel and onDismiss forward to the listeners
 * after the framework handling. The fields are plain fields, so they are null when the fragment is
 * rebuilt without newInstance.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment whose dialog is made by the builder that created it.
 */
public class DtCommonDialogFragment extends DialogFragment {

    public interface DialogCreator {
        Dialog create(Context context);
    }

    /**
     * Not saved in the arguments bundle, so it is null after a system re-creation.
     */
    private DialogCreator creator;
    private CommonDialogParams params;
    private DialogInterface.OnDismissListener onDismissListener;

    public static DtCommonDialogFragment newInstance(DialogCreator creator, CommonDialogParams params,
                                                     boolean cancelable, boolean canceledOnTouchOutside,
                                                     DialogInterface.OnDismissListener onDismissListener) {
        DtCommonDialogFragment fragment = new DtCommonDialogFragment();
        fragment.creator = creator;
        fragment.params = params;
        fragment.onDismissListener = onDismissListener;
        // DialogFragment applies this flag to the dialog it shows, covering back presses as well
        // as outside taps.
        fragment.setCancelable(cancelable);
        if (params != null) {
            // The builders pass p.canceledOnTouchOutside back in, so this normally writes the same
            // value.
            params.canceledOnTouchOutside = canceledOnTouchOutside;
        }
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (creator == null) {
            // Recreated by the system without its builder: nothing to show.
            dismissAllowingStateLoss();
            // A default empty dialog is returned because this method must not return null. It is
            // dismissed straight away.
            return super.onCreateDialog(savedInstanceState);
        }
        Dialog dialog = creator.create(requireContext());
        if (params != null) {
            dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
        }
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The framework handling runs first, then the caller's cancel listener from the params.
        super.onCancel(dialog);
        if (params != null && params.onCancelListener != null) {
            params.onCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Uses the listener captured in newInstance, not the one on params.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
