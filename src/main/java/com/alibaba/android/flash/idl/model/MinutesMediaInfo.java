/*
 * Six tags fill taskUuid, playInfo, duration, cover, size and audioVisualisationModel. decode
 * casts each value, so the nested objects under tags 2 and 6 must already be decoded instances of
 * their types.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** The media of a minutes task once the server has it: play url, length, video size, cover and speaker directions. */
public final class MinutesMediaInfo implements Marshal {
    public MinutesMediaInfo() {
    }

    @FieldId(1)
    public String taskUuid;
    @FieldId(2)
    public QueryPlayInfo playInfo;
    @FieldId(3)
    public Long duration;
    @FieldId(4)
    public String cover;
    @FieldId(5)
    public Long size;
    @FieldId(6)
    public AudioVisualisationModel audioVisualisationModel;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.taskUuid = (String) value;
                break;
            case 2:
                this.playInfo = (QueryPlayInfo) value;
                break;
            case 3:
                // duration and size are boxed Longs that stay null when their tag never arrives,
                // so unboxing them without a check throws NullPointerException.
                this.duration = (Long) value;
                break;
            case 4:
                this.cover = (String) value;
                break;
            case 5:
                this.size = (Long) value;
                break;
            case 6:
                this.audioVisualisationModel = (AudioVisualisationModel) value;
                break;
            default:
                break;
        }
    }
}
