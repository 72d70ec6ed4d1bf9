/*
 * decode sets startTime from tag 1 and subtitle from tag 2, and ignores any other tag.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** A subtitle line of a paragraph and the time it starts. */
public final class MinutesSubtitleModel implements Marshal {
    public MinutesSubtitleModel() {
    }

    @FieldId(1)
    public Long startTime;
    @FieldId(2)
    public String subtitle;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                // startTime must arrive as a Long, and an Integer value throws ClassCastException
                // because the cast does not widen.
                this.startTime = (Long) value;
                break;
            case 2:
                this.subtitle = (String) value;
                break;
            default:
                break;
        }
    }
}
