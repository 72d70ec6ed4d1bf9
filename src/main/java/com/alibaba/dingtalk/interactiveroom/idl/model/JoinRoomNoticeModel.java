/*
 * Wire model of a join notice: the room, its entity, the members, the owner and the room version.
 */
package com.alibaba.dingtalk.interactiveroom.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.List;

/**
 * Pushed when someone joins an interactive room.
 */
public final class JoinRoomNoticeModel implements Marshal {

    @FieldId(1)
    public String roomId;

    @FieldId(2)
    public String entityId;

    /**
     * The list is taken as decoded; its element type is not checked, so a wrong element shows up
     * only when that element is read.
     */
    @FieldId(3)
    public List<com.alibaba.dingtalk.interactiveroom.idl.model.InteractiveRoomMemberModel> members;

    @FieldId(4)
    public Long ownerId;

    @FieldId(5)
    public Long roomVersion;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object data) {
        // Each index sets the field with the same FieldId, 1 through 5; others are ignored.
        switch (index) {
            case 1:
                this.roomId = (String) data;
                break;
            case 2:
                this.entityId = (String) data;
                break;
            case 3:
                this.members = (List<com.alibaba.dingtalk.interactiveroom.idl.model.InteractiveRoomMemberModel>) data;
                break;
            case 4:
                this.ownerId = (Long) data;
                break;
            case 5:
                this.roomVersion = (Long) data;
                break;
            default:
                break;
        }
    }
}
