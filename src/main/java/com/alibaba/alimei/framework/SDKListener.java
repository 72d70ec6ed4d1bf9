package com.alibaba.alimei.framework;

import com.alibaba.alimei.framework.exception.AlimeiSdkException;

/**
 * Result of an asynchronous mail SDK call.
 */
public interface SDKListener<T> {

    void onSuccess(T result);

    void onException(AlimeiSdkException e);

    /**
     * The outcome of a call that returns nothing but whether it worked.
     */
    class Result {
        public boolean success;

        public Result(boolean success) {
            this.success = success;
        }
    }
}
