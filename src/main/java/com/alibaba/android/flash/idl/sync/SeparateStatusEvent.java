package com.alibaba.android.flash.idl.sync;

/** A record status push of one minutes task. */
public class SeparateStatusEvent {
    public Long taskId;
    public String taskUuid;
    /** The record status the server reports ("end" once the record has ended). */
    public String status;
    /** Set when the record ended because it reached its maximum time. */
    public boolean maxTimeReached;
    /** The text to show when the maximum time was reached. */
    public String limitMessage;
}
