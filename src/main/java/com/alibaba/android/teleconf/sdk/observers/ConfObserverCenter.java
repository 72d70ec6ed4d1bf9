package com.alibaba.android.teleconf.sdk.observers;

/**
 * The observers teleconference operations report to.
 */
public class ConfObserverCenter {
    /** Told how one operation ended: its result, or a failure code, reason and cause. */
    public interface OperConfObserver<T> {
        void onOperSuccess(T result);

        void onOperFailed(String code, String reason, Throwable throwable);
    }
}
