// Stands in for the IM SDK's batch callback (com.alibaba.wukong): collects a fixed number of results, then hands them on together.
package com.alibaba.wukong;

import java.util.ArrayList;
import java.util.List;

public class BatchCallback<T> implements Callback<T> {
    private final int size;
    private final Callback<List<T>> callback;
    private final List<T> results = new ArrayList<>();
    private boolean failed;

    public BatchCallback(int size, Callback<List<T>> callback) {
        this.size = size;
        this.callback = callback;
    }

    @Override
    public synchronized void onSuccess(T result) {
        if (failed) {
            return;
        }
        results.add(result);
        if (results.size() == size) {
            callback.onSuccess(new ArrayList<>(results));
        }
    }

    /** The first failure ends the batch; later results are dropped. */
    @Override
    public synchronized void onException(String code, String reason) {
        if (!failed) {
            failed = true;
            callback.onException(code, reason);
        }
    }
}
