// Stand-in for the IM SDK's sign-in service (com.alibaba.wukong.auth): this install's device id.
package com.alibaba.wukong.auth;

import java.util.UUID;

public class AuthService {
    private static final AuthService INSTANCE = new AuthService();
    private final String deviceId = UUID.randomUUID().toString();

    public static AuthService getInstance() {
        return INSTANCE;
    }

    /** The id this app install signs in with. */
    public String getDeviceId() {
        return deviceId;
    }

    /** The open id of the signed-in account (the app's current user); 0 when nobody is signed in. */
    public long getOpenId() {
        return com.alibaba.android.dingtalk.userbase.UserContext.getInstance().getCurrentUid();
    }
}
