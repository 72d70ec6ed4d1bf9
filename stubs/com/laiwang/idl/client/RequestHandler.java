// Stands in for the RPC layer's (com.laiwang.idl) result handler: the in-process service answers a call through it.
package com.laiwang.idl.client;

public interface RequestHandler<T> {
    void onSuccess(T result);

    void onException(String code, String reason, Throwable error);
}
