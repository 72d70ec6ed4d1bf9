// Stands in for the RPC layer's response handler: the in-process server answers through it.
package com.laiwang.idl.client;

public abstract class RequestHandler<T> {
    public abstract void onSuccess(T result);

    public abstract void onException(String code, String reason, Throwable throwable);

    private final java.util.List<Object> beforeFilters = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Adds a filter the RPC layer applies to the request before sending it. */
    public void addBeforeFiler(Object filter) {
        if (filter != null) {
            beforeFilters.add(filter);
        }
    }
}
