package com.alibaba.android.user.login.factor;

/**
 * The ways an account can sign in. The name is the factor code the server uses.
 */
public enum LoginFactor {
    pwd,
    sms,
    line,
    google,
    tiktok,
    facebook
}
