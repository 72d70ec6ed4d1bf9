package com.alibaba.android.user.api;

import com.alibaba.android.dingtalk.userbase.idl.SecureModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/** Account authority calls made before sign-in. */
public interface AuthorizationAPI {
    /** Reports the phone fullPhoneNumber ("+86-138…") lost, with the captcha answer in secureModel. */
    void reportLoss(String fullPhoneNumber, String password, SecureModel secureModel, ApiEventListener<String> listener);
}
