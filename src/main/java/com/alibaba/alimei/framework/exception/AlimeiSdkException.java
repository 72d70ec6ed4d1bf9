package com.alibaba.alimei.framework.exception;

/**
 * A failed mail SDK call.
 */
public class AlimeiSdkException extends Exception {

    public AlimeiSdkException(String message) {
        super(message);
    }
}
