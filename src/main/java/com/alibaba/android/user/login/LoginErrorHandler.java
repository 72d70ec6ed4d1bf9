package com.alibaba.android.user.login;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalk.userbase.idl.GenericErrorModel;
import com.laiwang.idl.client.RequestHandler;

/**
 * Handles the error model a sign-in answer may carry, and the answers of the sign-in calls.
 */
public final class LoginErrorHandler {
    private LoginErrorHandler() {
    }

    /**
     * Handler of a sign-in call: the result goes to onLoginSuccess, a failure to onException.
     */
    public abstract static class LoginCallback<T> extends RequestHandler<T> {
        public abstract void onLoginSuccess(T result);

        @Override
        public void onSuccess(T result) {
            onLoginSuccess(result);
        }
    }

    /**
     * What to do with an answer: pass it on, report its error, stop (cancel), or continue after
     * an alert (onNext, which passes it on).
     */
    public abstract static class ErrorCallback {
        public abstract void onCancel(String code);

        public abstract void onError(String errorCode, String errorMessage);

        public abstract void onPass();

        public abstract void onAlertNext(FragmentActivity activity);

        public void onNext() {
            onPass();
        }
    }

    /**
     * No error model passes the answer; otherwise its code and message are reported.
     */
    public static void handleError(GenericErrorModel errorModel, ErrorCallback callback) {
        if (callback == null) {
            return;
        }
        if (errorModel == null || errorModel.code == null) {
            callback.onPass();
        } else {
            callback.onError(errorModel.code, errorModel.message);
        }
    }
}
