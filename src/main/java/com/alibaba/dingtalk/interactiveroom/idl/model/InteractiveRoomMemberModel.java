/*
 * Wire model of one room member, turned into an InteractiveRoomMemberObject by its convert.
 */
package com.alibaba.dingtalk.interactiveroom.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * A member of an interactive room.
 */
public final class InteractiveRoomMemberModel implements Marshal {

    @FieldId(1)
    public Long uid;

    @FieldId(2)
    public String nick;

    @FieldId(3)
    public Integer state;

    @Override
    public void decode(int index, Object data) {
        // Indices follow the FieldIds: 1 is uid, 2 nick and 3 state; unknown indices are dropped,
        // and data of another type throws ClassCastException.
        switch (index) {
            case 1:
                this.uid = (Long) data;
                break;
            case 2:
                this.nick = (String) data;
                break;
            case 3:
                this.state = (Integer) data;
                break;
            default:
                break;
        }
    }
}
