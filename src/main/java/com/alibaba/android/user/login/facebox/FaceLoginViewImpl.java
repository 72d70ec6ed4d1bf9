/*
 * Implements the face sign-in view on one activity. Each capture method, whatever its token, mode,
 * message or flag, goes through captureUnavailable and fails later with CODE_UNAVAILABLE. The tip
 * and dialog methods show toasts, error tips and one-button alerts on that activity, and isActive
 * ties delivery to the activity staying alive.
 */
package com.alibaba.android.user.login.facebox;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.FaceIdObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;

import unnamed.ActivityUtils;
import unnamed.MainThreadHandler2;
import unnamed.StringRes4;

/**
 * The face sign-in view of a page. Capturing a face needs the camera's liveness check, which this
 * build has no engine for: every capture answers that face capture is unavailable.
 */
public class FaceLoginViewImpl implements FaceLoginContract.View {
    /**
     * The error code that every capture answers with in onException, so callers can tell this
     * failure apart from server errors.
     */
    public static final String CODE_UNAVAILABLE = "face_unavailable";

    private final Activity activity;

    public FaceLoginViewImpl(Activity activity) {
        this.activity = activity;
    }

    /**
     * Posts the failure to the main thread instead of calling the listener inline, so the answer
     * always arrives after the call returns. It is dropped when the listener is null or the
     * activity is no longer alive when it runs.
     */
    private <T> void captureUnavailable(final ApiEventListener<T> listener) {
        MainThreadHandler2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && isActive()) {
                    listener.onException(CODE_UNAVAILABLE, "Face capture is not available on this device");
                }
            }
        });
    }

    @Override
    public void showError(String code, String message) {
        // A null or empty code is a success under the contract, so it is shown as a plain toast;
        // any other code goes to the error tip along with its message.
        if (TextUtils.isEmpty(code)) {
            ActivityUtils.showToast(message);
        } else {
            ActivityUtils.showError(code, message);
        }
    }

    @Override
    public void getVerifyResult(String token, int mode, ApiEventListener<String> listener) {
        captureUnavailable(listener);
    }

    @Override
    public void getVerifyResult(int mode, String message, ApiEventListener<String> listener) {
        captureUnavailable(listener);
    }

    @Override
    public void getVerifyResult(String token, int mode, boolean factorVerified, ApiEventListener<String> listener) {
        captureUnavailable(listener);
    }

    @Override
    public void getVerifyResultAndUpdate(String token, int mode, boolean factorVerified, ApiEventListener<FaceIdObject> listener) {
        // The FaceIdObject listener fails the same way, so this view never turns face sign-in on
        // or off.
        captureUnavailable(listener);
    }

    @Override
    public void nav2ResultPage(String title, String content) {
        new DDAppCompatAlertDialog.Builder(activity).setTitle(title).setMessage(content)
                .setPositiveButton(StringRes4.sure, null).show();
    }

    @Override
    public boolean isActive() {
        // The posted runnable also checks this, so it decides whether a late failure reaches the
        // listener at all.
        return ActivityUtils.isAlive(activity);
    }

    @Override
    public void showPasswordWrongDialog() {
        new DDAppCompatAlertDialog.Builder(activity).setMessage(StringRes4.dt_face_box_verify_fail)
                .setPositiveButton(StringRes4.sure, null).show();
    }
}
