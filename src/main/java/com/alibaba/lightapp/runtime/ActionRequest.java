package com.alibaba.lightapp.runtime;

import org.json.JSONObject;

/** A page's call of a plugin action: its arguments and the id its answer goes back under. */
public class ActionRequest {
    public final String action;
    public final JSONObject args;
    public final String callbackId;

    public ActionRequest(String action, JSONObject args, String callbackId) {
        this.action = action;
        this.args = args;
        this.callbackId = callbackId;
    }
}
