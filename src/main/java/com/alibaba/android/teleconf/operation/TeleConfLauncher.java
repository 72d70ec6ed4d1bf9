package com.alibaba.android.teleconf.operation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.sdk.observers.ConfObserverCenter;

import unnamed.CallRouter;
import unnamed.ConfCallLauncher;
import unnamed.ConfCreateNavigator;

/**
 * Starts teleconference calls: a system phone call to a user, and joining a conference by id.
 */
public class TeleConfLauncher {

    /** Opens the dialer with the user's mobile number; the observer hears whether it could. */
    public static void startSystemCall(Activity activity, UserIdentityObject user, ConfObserverCenter.OperConfObserver<Boolean> observer) {
        if (activity == null || user == null || user.mobile == null || user.mobile.isEmpty()) {
            observer.onOperFailed("-1", "no number", null);
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + user.mobile)));
        observer.onOperSuccess(true);
    }

    /**
     * Joins conference confId (or the one the room code names); false when there is nothing to join
     * or, with check, when another call or recording is in the way.
     */
    public static boolean joinConference(Activity activity, long confId, String title, String code, String extra, boolean check) {
        if (activity == null || (confId <= 0 && (code == null || code.isEmpty()))) {
            return false;
        }
        if (check && CallRouter.getInstance().isCallingCheck(activity, RequestType.REQUEST_CONF_VIDEO, null)) {
            return false;
        }
        if (confId <= 0) {
            ConfCallLauncher.openConf(activity, code, true);
            return true;
        }
        JoinConfIntent intent = new JoinConfIntent();
        intent.confId = String.valueOf(confId);
        intent.confTitle = title;
        ConfCreateNavigator.getInstance().joinConf(activity, intent, false);
        return true;
    }
}
