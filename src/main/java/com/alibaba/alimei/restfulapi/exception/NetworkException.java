package com.alibaba.alimei.restfulapi.exception;

/**
 * A mail request that did not reach the server.
 */
public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
