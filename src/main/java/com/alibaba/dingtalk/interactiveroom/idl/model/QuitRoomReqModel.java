/*
 * Carries the room and entity ids of a leave request; decode stores each incoming value by its
 * field number, 1 for roomId and 2 for entityId, and drops any other number.
 */
package com.alibaba.dingtalk.interactiveroom.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Leaves a study room.
 */
public final class QuitRoomReqModel implements Marshal {

    @FieldId(1)
    public String roomId;

    @FieldId(2)
    public String entityId;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.roomId = (String) data;
                break;
            case 2:
                this.entityId = (String) data;
                break;
            default:
                break;
        }
    }
}
