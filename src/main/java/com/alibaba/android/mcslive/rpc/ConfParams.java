package com.alibaba.android.mcslive.rpc;

import android.text.TextUtils;

import com.alibaba.android.mcslive.LiveEngine;

/**
 * Which live a call is about: its chat (cid), its conference and its live id (uuid).
 */
public class ConfParams {
    public String cid;
    public String conferenceId;
    public String uuid;

    /** Whether the params cannot name a live's conference (no params, conference id or live id); such a call is logged and dropped. */
    public static boolean isInvalid(ConfParams params, String call) {
        boolean invalid = params == null || TextUtils.isEmpty(params.conferenceId) || TextUtils.isEmpty(params.uuid);
        if (invalid) {
            LiveEngine.log("[mcs] " + call + " invalid conf params");
        }
        return invalid;
    }

    /** Whether the params cannot name a live (no params or live id), without logging; the conference may not exist yet. */
    public static boolean isInvalidQuiet(ConfParams params, String call) {
        return params == null || TextUtils.isEmpty(params.uuid);
    }
}
