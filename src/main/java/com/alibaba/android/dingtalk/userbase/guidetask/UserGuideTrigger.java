package com.alibaba.android.dingtalk.userbase.guidetask;

/** The moments at which user guides may start. */
public enum UserGuideTrigger {
    APP_STARTUP,
    HOME_SHOWN
}
