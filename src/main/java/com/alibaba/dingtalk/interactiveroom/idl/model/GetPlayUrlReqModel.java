package com.alibaba.dingtalk.interactiveroom.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Asks for the play address of one music of a study room.
 */
public final class GetPlayUrlReqModel implements Marshal {

    @FieldId(1)
    public String roomId;

    @FieldId(2)
    public String musicId;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.roomId = (String) data;
                break;
            case 2:
                this.musicId = (String) data;
                break;
            default:
                break;
        }
    }
}
