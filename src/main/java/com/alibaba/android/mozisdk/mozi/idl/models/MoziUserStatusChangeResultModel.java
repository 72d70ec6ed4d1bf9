package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziUserStatusChangeResultModel {
    /** Whether the server limits opening the mic (too many open). */
    public Boolean micOpenLimited;

    // session
    public Boolean cameraOpenLimited;
}
