// Stands in for the app framework's (Doraemon) request result: success, body bytes or what went wrong.
package com.alibaba.doraemon.request;

public class Response {
    private final boolean success;
    private final byte[] responseBody;
    private final String errorDescription;

    public Response(boolean success, byte[] responseBody, String errorDescription) {
        this.success = success;
        this.responseBody = responseBody;
        this.errorDescription = errorDescription;
    }

    public boolean isSuccess() {
        return success;
    }

    public byte[] getResponseBody() {
        return responseBody;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
