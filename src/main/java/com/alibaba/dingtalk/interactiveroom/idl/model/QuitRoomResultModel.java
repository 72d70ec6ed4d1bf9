/*
 * Carries the room id and success flag of a leave answer; decode assigns field 1 to roomId and 2
 * to success and ignores other numbers, so an absent flag stays null.
 */
package com.alibaba.dingtalk.interactiveroom.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Answer to leaving a study room.
 */
public final class QuitRoomResultModel implements Marshal {

    @FieldId(1)
    public String roomId;

    @FieldId(2)
    public Boolean success;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.roomId = (String) data;
                break;
            case 2:
                this.success = (Boolean) data;
                break;
            default:
                break;
        }
    }
}
