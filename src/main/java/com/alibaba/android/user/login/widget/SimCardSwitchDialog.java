/*
 * Checks the SIM state through the telephony service when shown. Without a telephony service or a
 * ready SIM, it calls the optional fail callback and shows nothing. Otherwise it opens an alert
 * titled with the SIM operator's name and one confirm button. newInstance and setFailCallback
 * return the dialog so calls chain, and the callback must be set before show to be heard.
 */
package com.alibaba.android.user.login.widget;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;

import unnamed.StringRes4;

/** Offers the SIM cards whose number may be used; without a ready SIM card it reports failure. */
public class SimCardSwitchDialog {
    public interface FailCallback {
        void onFailure();
    }

    private FailCallback failCallback;

    public static SimCardSwitchDialog newInstance() {
        return new SimCardSwitchDialog();
    }

    public SimCardSwitchDialog setFailCallback(FailCallback failCallback) {
        this.failCallback = failCallback;
        return this;
    }

    public void show(Activity activity) {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Any state other than ready, such as absent or locked, counts as a failure here.
        if (telephony == null || telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
            if (failCallback != null) {
                failCallback.onFailure();
            }
            return;
        }
        new DDAppCompatAlertDialog.Builder(activity).setTitle(telephony.getSimOperatorName())
                .setPositiveButton(StringRes4.sure, null).show();
    }
}
