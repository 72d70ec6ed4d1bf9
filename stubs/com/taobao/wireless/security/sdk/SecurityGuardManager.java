// Stands in for the security SDK's (com.taobao.wireless.security) entry: hands out the slide captcha stand-in.
package com.taobao.wireless.security.sdk;

import android.content.Context;

import com.taobao.wireless.security.sdk.nocaptcha.INoCaptchaComponent;

public class SecurityGuardManager {
    private static SecurityGuardManager instance;

    private SecurityGuardManager() {
    }

    public static synchronized SecurityGuardManager getInstance(Context context) {
        if (instance == null) {
            instance = new SecurityGuardManager();
        }
        return instance;
    }

    public INoCaptchaComponent getNoCaptchaComp() {
        return new INoCaptchaComponent();
    }
}
