package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziJoinConfModel {
    // part 10
    /** The mic state the device joins with: 2 open, 1 closed. */
    public Integer micStatus;
}
