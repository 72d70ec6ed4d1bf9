/*
 * Wire model of a room's music state, converted by MusicStateObject.fromIdl, which unboxes state,
 * position and version.
 */
package com.alibaba.dingtalk.interactiveroom.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * What a study room plays, kept by the server.
 */
public final class MusicStateModel implements Marshal {

    @FieldId(1)
    public String roomId;

    @FieldId(2)
    public String musicId;

    @FieldId(3)
    public Integer state;

    @FieldId(4)
    public Integer position;

    /**
     * version is a Long, so a decoded value of any other boxed type throws ClassCastException
     * rather than being converted.
     */
    @FieldId(5)
    public Long version;

    @Override
    public void decode(int index, Object data) {
        // Indices 1 to 5 set the fields with the same FieldId; unknown ones are ignored.
        switch (index) {
            case 1:
                this.roomId = (String) data;
                break;
            case 2:
                this.musicId = (String) data;
                break;
            case 3:
                this.state = (Integer) data;
                break;
            case 4:
                this.position = (Integer) data;
                break;
            case 5:
                this.version = (Long) data;
                break;
            default:
                break;
        }
    }
}
