// Stands in for the RPC layer's response handler: the in-process server answers through it.
package com.laiwang.idl.client;

public abstract class RequestHandler<T> {
    public abstract void onSuccess(T result);

    public abstract void onException(String code, String reason, Throwable throwable);
}
