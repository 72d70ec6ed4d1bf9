// Stands in for the mini-app container's (com.alibaba.ariver) failure while preparing an app.
package com.alibaba.ariver.resource.api.prepare;

public class PrepareException extends Exception {
    public PrepareException(String message) {
        super(message);
    }
}
