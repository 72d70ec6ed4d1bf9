/*
 * Carries one minuteId under tag 1; decode stores it as a String and ignores other tags.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MinutesDetailByMinuteIdReqModel implements Marshal {
    public MinutesDetailByMinuteIdReqModel() {
    }

    @FieldId(1)
    public String minuteId;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                // Casting null succeeds, so a null value clears minuteId.
                this.minuteId = (String) value;
                break;
            default:
                break;
        }
    }
}
