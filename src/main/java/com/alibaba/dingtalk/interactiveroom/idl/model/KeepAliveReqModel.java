package com.alibaba.dingtalk.interactiveroom.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Tells the server the member is still in the room.
 */
public final class KeepAliveReqModel implements Marshal {

    @FieldId(1)
    public String roomId;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.roomId = (String) data;
                break;
            default:
                break;
        }
    }
}
