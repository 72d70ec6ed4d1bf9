// Stands in for the app framework's (Doraemon) request artifact: fetches a URL (with its params as query) on a
// worker thread through java.net and reports to its receiver.
package com.alibaba.doraemon.request;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class Request {
    private boolean cacheable;
    private String perfTag;
    private String requestUrl;
    private Map<String, String> requestParams;
    private ResponseReceiver receiver;

    public Request setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return this;
    }

    public Request setPerfTag(String perfTag) {
        this.perfTag = perfTag;
        return this;
    }

    public Request setRequestUrl(String url) {
        this.requestUrl = url;
        return this;
    }

    public Request setResponseReceiver(ResponseReceiver receiver) {
        this.receiver = receiver;
        return this;
    }

    public Request setRequestParams(Map<String, String> params) {
        this.requestParams = params;
        return this;
    }

    public void start() {
        new Thread(this::run, "doraemon-request").start();
    }

    private void run() {
        if (receiver != null) {
            receiver.onRequestStarted(this);
        }
        Response response;
        try {
            Uri.Builder uri = Uri.parse(requestUrl).buildUpon();
            if (requestParams != null) {
                Uri parsed = Uri.parse(requestUrl);
                for (Map.Entry<String, String> param : requestParams.entrySet()) {
                    if (parsed.getQueryParameter(param.getKey()) == null) {
                        uri.appendQueryParameter(param.getKey(), param.getValue());
                    }
                }
            }
            URLConnection connection = new URL(uri.build().toString()).openConnection();
            connection.setUseCaches(cacheable);
            long total = connection.getContentLengthLong();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                    if (receiver != null) {
                        receiver.onProgressChange(this, body.size(), total);
                    }
                }
            }
            response = new Response(true, body.toByteArray(), null);
        } catch (Exception e) {
            response = new Response(false, null, String.valueOf(e.getMessage()));
        }
        if (receiver != null) {
            receiver.onRequestFinsh(this, response);
        }
    }
}
