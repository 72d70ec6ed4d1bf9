/*
 * Wire model of a music operation, built by MusicOperationReqObject.toIdlModel from plain Ints, so
 * operation and position are never null there; it can also be decoded field by field.
 */
package com.alibaba.dingtalk.interactiveroom.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * A play, pause or stop of the room's music at a position (ms).
 */
public final class MusicOperationReqModel implements Marshal {

    @FieldId(1)
    public String roomId;

    @FieldId(2)
    public String musicId;

    @FieldId(3)
    public Integer operation;

    @FieldId(4)
    public Integer position;

    @Override
    public void decode(int index, Object data) {
        // Index 1 is roomId, 2 musicId, 3 operation and 4 position, matching the FieldIds; other
        // indices are skipped, and a mistyped value throws ClassCastException.
        switch (index) {
            case 1:
                this.roomId = (String) data;
                break;
            case 2:
                this.musicId = (String) data;
                break;
            case 3:
                this.operation = (Integer) data;
                break;
            case 4:
                this.position = (Integer) data;
                break;
            default:
                break;
        }
    }
}
