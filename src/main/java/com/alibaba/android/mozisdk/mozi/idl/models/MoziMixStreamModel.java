package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziMixStreamModel {
    public String requestId;
    public String conferenceId;
    public String streamId;
    /** How the stream is mixed (e.g. "common"). */
    public String value;
}
