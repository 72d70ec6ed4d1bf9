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
}
