// Stands in for the security SDK's (com.taobao.wireless.security) slide captcha: no captcha engine runs here, so every init and check reports failure.
package com.taobao.wireless.security.sdk.nocaptcha;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

public class INoCaptchaComponent {
    /** The status a failed step reports, with its errorCode. */
    public static final int STATUS_FAILED = 105;
    public static final int ERROR_UNAVAILABLE = 1209;

    private Handler handler;

    /** Starts a captcha of width (steps and retries as given); the answer comes as message 1 to handler. */
    public void initNoCaptcha(String appKey, String scene, int width, int steps, int retries, Handler handler) {
        this.handler = handler;
        post(1);
    }

    /** Checks the slide just made; the answer comes as message 2. */
    public void noCaptchaVerification(String appKey) {
        post(2);
    }

    public void putNoCaptchaTraceRecord(MotionEvent event) {
    }

    private void post(int what) {
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage(what);
        Bundle data = new Bundle();
        data.putInt("status", STATUS_FAILED);
        data.putInt("errorCode", ERROR_UNAVAILABLE);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
