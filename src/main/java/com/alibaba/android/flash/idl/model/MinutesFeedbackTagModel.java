/*
 * Holds a key and its tagText under tags 1 and 2; decode sets each field from its own tag and
 * ignores any other tag.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MinutesFeedbackTagModel implements Marshal {
    public MinutesFeedbackTagModel() {
    }

    @FieldId(1)
    public String key;
    @FieldId(2)
    public String tagText;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.key = (String) value;
                break;
            case 2:
                this.tagText = (String) value;
                break;
            default:
                break;
        }
    }
}
