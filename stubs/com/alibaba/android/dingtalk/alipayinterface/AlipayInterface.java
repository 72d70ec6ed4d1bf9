// Stands in for the Alipay SDK bridge: a plain stand-in with no Alipay SDK installed, so no authorisation is ever started.
package com.alibaba.android.dingtalk.alipayinterface;

import android.app.Activity;

public class AlipayInterface {
    private static final AlipayInterface INSTANCE = new AlipayInterface();

    public static AlipayInterface f() {
        return INSTANCE;
    }

    /** Whether the Alipay SDK is present: never here. */
    public boolean h() {
        return false;
    }

    /** Without the SDK the authorisation fails at once. */
    public void auth(Activity activity, String authInfo, AlipayResultCallBack callBack) {
        if (callBack != null) {
            callBack.onAuthResult("4000", null, null);
        }
    }
}
