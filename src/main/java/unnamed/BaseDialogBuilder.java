/*
 * Builds a DtCommonDialogFragment from CommonDialogParams and shows it in the params' fragment
 * manager under a tag taken from the builder's class. build wraps an AlertDialog factory whose
 * body comes from createContentView and whose buttons, cancel flags and dismiss listener come from
 * the params. show builds and shows, and isShowing looks the tag up again.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.dialog.CommonDialogParams;
import com.alibaba.android.dingtalkui.dialog.DtCommonDialogFragment;

/**
 * Base of the dialog builders: holds the params, builds the fragment and shows it under its tag.
 */
public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {
    protected CommonDialogParams params;
    protected DialogFragment dialogFragment;

    /**
     * This constructor leaves params null; a subclass must assign it before build, show, isShowing
     * or the getters run, as each of them reads params.
     */
    public BaseDialogBuilder() {
    }

    public BaseDialogBuilder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
        params = new CommonDialogParams(context, fragmentManager);
    }

    /** Builds a dialog whose body is createContentView, with the params' buttons. */
    @NonNull
    public DialogFragment build() {
        // createContentView is called inside the factory, so it runs whenever the fragment invokes
        // the factory, with the context the fragment passes, not when build is called.
        DtCommonDialogFragment fragment = DtCommonDialogFragment.newInstance(context -> new AlertDialog.Builder(context)
                        .setView(createContentView(context))
                        .setPositiveButton(params.positiveText, params.positiveListener)
                        .setNegativeButton(params.negativeText, params.negativeListener)
                        .create(),
                params, getCancelable(), getCanceledOnTouchOutside(), getOnDismissListener());
        // Only the latest fragment is kept; each build replaces the one getDialogFragment returns.
        dialogFragment = fragment;
        return fragment;
    }

    public String getBuilderName() {
        return getClass().getSimpleName();
    }

    /** The dialog body: title, message and an input prefilled from the params. */
    public View createContentView(Context context) {
        // Inflated without a parent, so the layout root's own layout params are dropped and the
        // view takes whatever size the alert dialog gives it.
        View root = LayoutInflater.from(context).inflate(R.layout.dt_dialog_input_content, null);
        ((TextView) root.findViewById(R.id.dialog_header_title)).setText(params.title);
        ((TextView) root.findViewById(R.id.dialog_header_message)).setText(params.message);
        EditText input = root.findViewById(R.id.dialog_header_input);
        input.setHint(params.hint);
        input.setText(params.text);
        return root;
    }

    /**
     * Two builders of the same class share this tag, so isShowing also answers true for a dialog
     * shown by another instance of the class.
     */
    public String getDialogTag() {
        return getClass().getSimpleName();
    }

    public DialogFragment show() {
        DialogFragment fragment = build();
        // DialogFragment.show commits its transaction asynchronously, so isShowing may still
        // answer false right after this call until the transaction has run.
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
