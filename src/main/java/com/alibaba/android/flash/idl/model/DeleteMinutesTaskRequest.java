/*
 * Carries taskId, uuid and bizType under tags 1 to 3; decode casts each value to its field's type
 * and ignores unknown tags.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class DeleteMinutesTaskRequest implements Marshal {
    public DeleteMinutesTaskRequest() {
    }

    @FieldId(1)
    public Long taskId;
    @FieldId(2)
    public String uuid;
    @FieldId(3)
    public Integer bizType;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.taskId = (Long) value;
                break;
            case 2:
                this.uuid = (String) value;
                break;
            case 3:
                // bizType is an Integer, so a Long value under tag 3 throws ClassCastException
                // instead of being narrowed.
                this.bizType = (Integer) value;
                break;
            default:
                break;
        }
    }
}
