/*
 * Wire model of a reminder request; decode fills one field per call, chosen by an index that
 * matches its FieldId.
 */
package com.alibaba.dingtalk.interactiveroom.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Reminds a member of a study room.
 */
public final class AlertReqModel implements Marshal {

    @FieldId(1)
    public String roomId;

    @FieldId(2)
    public Long receiverUid;

    @FieldId(3)
    public Integer alertType;

    @Override
    public void decode(int index, Object data) {
        // Index 1 is roomId, 2 is receiverUid and 3 is alertType; other indices are skipped, and a
        // value of another type throws ClassCastException.
        switch (index) {
            case 1:
                this.roomId = (String) data;
                break;
            case 2:
                this.receiverUid = (Long) data;
                break;
            case 3:
                this.alertType = (Integer) data;
                break;
            default:
                break;
        }
    }
}
