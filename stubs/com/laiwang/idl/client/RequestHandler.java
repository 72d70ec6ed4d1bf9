// Stands in for the RPC layer's response handler: the in-process server answers through it.
package com.laiwang.idl.client;

public abstract class RequestHandler<T> {
    public abstract void onSuccess(T result);

    public abstract void onException(String code, String reason, Throwable throwable);

    private final java.util.List<Object> beforeFilters = new java.util.concurrent.CopyOnWriteArrayList<>();

    private final com.laiwang.protocol.core.Request.b requestBuilder = new com.laiwang.protocol.core.Request.b();

    /** The options the RPC layer sends this request with (a caller may set its timeout). */
    public com.laiwang.protocol.core.Request.b getRequestBuilder() {
        return requestBuilder;
    }

    /** Adds a filter the RPC layer applies to the request before sending it. */
    public void addBeforeFiler(Object filter) {
        if (filter != null) {
            beforeFilters.add(filter);
        }
    }
}
