/*
 * Wire model of the reminder answer, holding the alert's id.
 */
package com.alibaba.dingtalk.interactiveroom.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Answer to a reminder.
 */
public final class AlertRspModel implements Marshal {

    @FieldId(1)
    public Long alertId;

    @Override
    public void decode(int index, Object data) {
        // Only index 1, alertId, is read; any other index is ignored.
        switch (index) {
            case 1:
                this.alertId = (Long) data;
                break;
            default:
                break;
        }
    }
}
