package com.alibaba.lightapp.runtime;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** A light-app plugin: actions a page calls, and events and late answers it sends back to the page. */
public abstract class Plugin {

    /** Sends an event to the page. */
    public interface EventEmitter {
        void emit(String space, String event, JSONObject args);
    }

    /** The page the plugin serves. */
    public interface Host extends EventEmitter {
        void answer(String callbackId, boolean success, JSONObject result);
    }

    private Context context;
    private Host host;

    public void attach(Context context, Host host) {
        this.context = context;
        this.host = host;
    }

    public Context getContext() {
        return context;
    }

    /** An emitter bound to the page that made the request. */
    protected EventEmitter createEventEmitter(ActionRequest request) {
        return host;
    }

    protected void emitEvent(String space, String event, JSONObject args) {
        if (host != null) {
            host.emit(space, event, args);
        }
    }

    protected void success(String callbackId) {
        if (host != null) {
            host.answer(callbackId, true, new JSONObject());
        }
    }

    protected void fail(JSONObject result, String callbackId) {
        if (host != null) {
            host.answer(callbackId, false, result);
        }
    }

    protected JSONObject buildErrorResult(int errorCode, String errorMessage) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorCode", errorCode);
            json.put("errorMessage", errorMessage);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
