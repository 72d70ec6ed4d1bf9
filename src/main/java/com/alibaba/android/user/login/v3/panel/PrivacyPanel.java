/*
 * Shows the agreement prompt as an alert dialog with two buttons. show joins the names of the
 * protocol links into its message, and the positive and negative buttons call onPrivacyConfirm and
 * onPrivacyCancel on the listener set beforehand.
 */
package com.alibaba.android.user.login.v3.panel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;

import unnamed.ProtocolLinks;
import unnamed.StringRes4;

/** Asks the user to agree to the agreements before going on; the listener hears the answer. */
public class PrivacyPanel {
    public interface PrivacyConfirmListener {
        void onPrivacyConfirm();

        void onPrivacyCancel();
    }

    private final Activity activity;
    private String title;
    /**
     * Starts as an empty array so show works before setProtocolLinks is called, with an empty
     * message.
     */
    private ProtocolLinks.ProtocolLink[] links = new ProtocolLinks.ProtocolLink[0];
    private PrivacyConfirmListener listener;

    public PrivacyPanel(Activity activity, ViewGroup container) {
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProtocolLinks(ProtocolLinks.ProtocolLink[] links) {
        this.links = links;
    }

    public void setConfirmListener(PrivacyConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        StringBuilder names = new StringBuilder();
        for (ProtocolLinks.ProtocolLink link : links) {
            // Links with an empty name are skipped; for example, names A, empty and B give the
            // message "A, B".
            if (!TextUtils.isEmpty(link.name)) {
                names.append(names.length() > 0 ? ", " : "").append(link.name);
            }
        }
        // The title, links and listener are read when show runs, so set them before calling it.
        new DDAppCompatAlertDialog.Builder(activity).setTitle(title).setMessage(names)
                .setPositiveButton(StringRes4.sure, (d, w) -> listener.onPrivacyConfirm())
                .setNegativeButton(StringRes4.cancel, (d, w) -> listener.onPrivacyCancel())
                .show();
    }
}
