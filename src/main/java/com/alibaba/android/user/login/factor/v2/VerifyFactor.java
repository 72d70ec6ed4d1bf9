package com.alibaba.android.user.login.factor.v2;

import java.util.ArrayList;
import java.util.List;

/** The factors a user can verify by; the name is the factor code the server uses. */
public enum VerifyFactor {
    nativeBiometric,
    smsUp,
    alipay,
    pwd;

    /** Every factor's code, in this order. */
    public static List<String> getAllFactor() {
        List<String> all = new ArrayList<>();
        for (VerifyFactor factor : values()) {
            all.add(factor.name());
        }
        return all;
    }
}
