package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.dingtalkui.dialog.CommonDialogParams;

/**
 * Base of the dialog builders: holds the params, builds the fragment and shows it under its tag.
 */
public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {
    protected CommonDialogParams params;
    protected DialogFragment dialogFragment;

    @NonNull
    public abstract DialogFragment build();

    public String getDialogTag() {
        return getClass().getSimpleName();
    }

    public DialogFragment show() {
        DialogFragment fragment = build();
        fragment.show(params.fragmentManager, getDialogTag());
        return fragment;
    }

    /** Whether a dialog under this builder's tag is already in the fragment manager. */
    public boolean isShowing() {
        return params.fragmentManager.findFragmentByTag(getDialogTag()) != null;
    }

    public DialogFragment getDialogFragment() {
        return dialogFragment;
    }

    public boolean getCancelable() {
        return params.cancelable;
    }

    public boolean getCanceledOnTouchOutside() {
        return params.canceledOnTouchOutside;
    }

    public DialogInterface.OnDismissListener getOnDismissListener() {
        return params.onDismissListener;
    }
}
