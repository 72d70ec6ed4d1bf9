/*
 * Seven mark fields arrive under tags 1 to 7, and decode casts each value to its own type; tags
 * outside that range are ignored.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** A mark in a paragraph: where it starts and ends in time and text, the word, type and note it belongs to. */
public final class MinutesMarkModel implements Marshal {
    public MinutesMarkModel() {
    }

    @FieldId(1)
    public Long startTime;
    @FieldId(2)
    public Long index;
    @FieldId(3)
    public Long length;
    @FieldId(4)
    public Long endTime;
    @FieldId(5)
    public String wordId;
    @FieldId(6)
    public Integer type;
    @FieldId(7)
    public String noteId;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.startTime = (Long) value;
                break;
            case 2:
                // decode stores index and length as sent, without checking them against startTime,
                // endTime or any text length.
                this.index = (Long) value;
                break;
            case 3:
                this.length = (Long) value;
                break;
            case 4:
                this.endTime = (Long) value;
                break;
            case 5:
                this.wordId = (String) value;
                break;
            case 6:
                // type is an Integer while every other number here is a Long, so a Long value
                // under tag 6 throws ClassCastException.
                this.type = (Integer) value;
                break;
            case 7:
                this.noteId = (String) value;
                break;
            default:
                break;
        }
    }
}
