/*
 * Request of four fields, uuid, taskId, creator and bizType, each set by decode from the tag equal
 * to its @FieldId, 1 to 4. The numeric fields are boxed, so a value that never arrives stays null
 * rather than zero.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class QueryKeywordRequest implements Marshal {
    public QueryKeywordRequest() {
    }

    @FieldId(1)
    public String uuid;
    @FieldId(2)
    public Long taskId;
    @FieldId(3)
    public String creator;
    @FieldId(4)
    public Integer bizType;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.uuid = (String) value;
                break;
            case 2:
                this.taskId = (Long) value;
                break;
            case 3:
                this.creator = (String) value;
                break;
            case 4:
                this.bizType = (Integer) value;
                break;
            default:
                break;
        }
    }
}
