/*
 * Wire model of one track: id, name, artists and duration, filled by decode.
 */
package com.alibaba.dingtalk.interactiveroom.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.List;

/**
 * A music track of a study-together room.
 */
public final class MusicModel implements Marshal {

    @FieldId(1)
    public String musicId;

    @FieldId(2)
    public String name;

    /**
     * Taken as decoded through an unchecked cast; a non-String element fails only when it is read.
     */
    @FieldId(3)
    public List<String> artists;

    @FieldId(4)
    public Integer duration;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object data) {
        // Indices 1 to 4 match the FieldIds in order; any other index is ignored, leaving the
        // fields as they were.
        switch (index) {
            case 1:
                this.musicId = (String) data;
                break;
            case 2:
                this.name = (String) data;
                break;
            case 3:
                this.artists = (List<String>) data;
                break;
            case 4:
                this.duration = (Integer) data;
                break;
            default:
                break;
        }
    }
}
