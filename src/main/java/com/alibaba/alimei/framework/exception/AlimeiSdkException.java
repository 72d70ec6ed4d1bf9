package com.alibaba.alimei.framework.exception;

/**
 * A failed mail SDK call.
 */
public class AlimeiSdkException extends Exception {

    public AlimeiSdkException(String message) {
        super(message);
    }

    /** The SDK's form of a lower-level failure, keeping its message and cause. */
    public static AlimeiSdkException buildSdkException(Exception cause) {
        AlimeiSdkException e = new AlimeiSdkException(cause == null ? null : cause.getMessage());
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }
}
