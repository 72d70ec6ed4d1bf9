// Stands in for the app framework's (Doraemon) request callbacks: start, progress and finish of one request.
package com.alibaba.doraemon.request;

public interface ResponseReceiver {
    void onRequestStarted(Request request);

    void onProgressChange(Request request, long downloadedBytes, long totalBytes);

    void onRequestFinsh(Request request, Response response);
}
