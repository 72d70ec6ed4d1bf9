/*
 * Holds the fields of a pushed leave-room notice, filled by decode as each value arrives; the
 * index passed to decode matches the FieldId on each field.
 */
package com.alibaba.dingtalk.interactiveroom.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Pushed when someone leaves an interactive room.
 */
public final class QuitRoomNoticeModel implements Marshal {

    @FieldId(1)
    public String roomId;

    @FieldId(2)
    public String entityId;

    @FieldId(3)
    public Long uid;

    @FieldId(4)
    public Long roomVersion;

    @Override
    public void decode(int index, Object data) {
        // Indexes outside 1 to 4 are ignored, so unknown fields leave the model unchanged; a value
        // of the wrong type fails its cast.
        switch (index) {
            case 1:
                this.roomId = (String) data;
                break;
            case 2:
                this.entityId = (String) data;
                break;
            case 3:
                this.uid = (Long) data;
                break;
            case 4:
                this.roomVersion = (Long) data;
                break;
            default:
                break;
        }
    }
}
