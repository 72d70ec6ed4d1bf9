package com.alibaba.android.teleconf.operation;

/**
 * What the user asks to start, for the check whether another call is in the way.
 */
public enum RequestType {
    REQUEST_CONF_VIDEO
}
