package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * Looks up a scheduled conference by the link id of its invitation.
 */
public final class ScheduleConfInfoByLInkIdQuery {
    public String linkId;
    public String requestId;
}
