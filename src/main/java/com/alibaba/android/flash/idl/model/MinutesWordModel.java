/*
 * Pairs a word string with a Long startTime; decode stores tag 1 as startTime and tag 2 as word,
 * and ignores other tags. A value of the wrong type throws ClassCastException.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MinutesWordModel implements Marshal {
    public MinutesWordModel() {
    }

    @FieldId(1)
    public Long startTime;
    @FieldId(2)
    public String word;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.startTime = (Long) value;
                break;
            case 2:
                this.word = (String) value;
                break;
            default:
                break;
        }
    }
}
