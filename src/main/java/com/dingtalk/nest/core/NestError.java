package com.dingtalk.nest.core;

/**
 * Why an image-processing job failed.
 */
public class NestError {
    public final int code;
    public final String reason;

    public NestError(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }
}
