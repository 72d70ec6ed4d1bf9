package com.alibaba.lightapp.runtime;

import org.json.JSONObject;

/** A plugin action's answer; FURTHER means it answers later through its callback id. */
public class ActionResponse {
    public enum Status {
        OK, ERROR, FURTHER
    }

    public final Status status;
    public final JSONObject result;

    public ActionResponse(Status status) {
        this(status, null);
    }

    public ActionResponse(Status status, JSONObject result) {
        this.status = status;
        this.result = result;
    }

    public static ActionResponse furtherResponse() {
        return new ActionResponse(Status.FURTHER);
    }
}
