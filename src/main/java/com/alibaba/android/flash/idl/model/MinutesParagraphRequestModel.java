/*
 * Carries one uuid under tag 1; decode stores the String and ignores every other tag.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MinutesParagraphRequestModel implements Marshal {
    public MinutesParagraphRequestModel() {
    }

    @FieldId(1)
    public String uuid;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.uuid = (String) value;
                break;
            default:
                break;
        }
    }
}
