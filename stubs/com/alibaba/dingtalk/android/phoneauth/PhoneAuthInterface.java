// Stands in for the carrier one-tap sign-in SDK: a plain stand-in with no carrier behind it, so every number lookup is refused.
package com.alibaba.dingtalk.android.phoneauth;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.android.phoneauth.model.LoginPhoneInfoObject;

public class PhoneAuthInterface {
    private static final PhoneAuthInterface INSTANCE = new PhoneAuthInterface();

    public static PhoneAuthInterface getInstance() {
        return INSTANCE;
    }

    /** The line naming the carrier that checks the number; none without a carrier. */
    public String getSupportTip() {
        return "";
    }

    public void requestPhoneInfo(ApiEventListener<LoginPhoneInfoObject> listener) {
        listener.onException("phone_auth_unavailable", "One-tap sign-in is not available");
    }
}
