package com.alibaba.alimei.restfulapi.exception;

/**
 * A mail request the server refused, with the server's code.
 */
public class ServiceException extends Exception {
    private final String code;

    public ServiceException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
