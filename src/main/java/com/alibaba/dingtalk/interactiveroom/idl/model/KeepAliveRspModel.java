/*
 * Wire model of a keep-alive answer; decode fills it one field at a time.
 */
package com.alibaba.dingtalk.interactiveroom.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Seconds until the next keep-alive, and the room's version.
 */
public final class KeepAliveRspModel implements Marshal {

    @FieldId(1)
    public Integer interval;

    @FieldId(2)
    public Long roomVersion;

    @Override
    public void decode(int index, Object data) {
        // Index 1 sets interval and 2 sets roomVersion; a field never decoded stays null, so
        // callers must check before unboxing.
        switch (index) {
            case 1:
                this.interval = (Integer) data;
                break;
            case 2:
                this.roomVersion = (Long) data;
                break;
            default:
                break;
        }
    }
}
