package com.alibaba.android.mozisdk.mozi.idl.push;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;

/**
 * A push the conference server sends to the device, by its event type (e.g. 3: a conference's
 * status changed; 890000: new minutes text; 101009: a transcription licence changed).
 */
public class ConfPushEvent {
    public int eventType;

    /** A conference's status changed; it carries the conference's new model. */
    public static class ConfStatusPushEvent extends ConfPushEvent {
        public String confId;
        public MoziConfInfoModel confInfoModel;
    }

    /** Any other push; it carries the server's model of the event type. */
    public static class ConfGeneralPushEvent extends ConfPushEvent {
        public Object model;
    }

    // part 10 (transcription permission)
    /** A member's permission changed in a conference (event type 10): applied (state 0), granted (2), ended (3). */
    public static class ConfPermissionPushEvent extends ConfPushEvent {
        public String confId;
        public java.util.List<com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionInfoModel> permissionInfoList;
    }
}
