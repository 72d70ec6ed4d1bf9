package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** One item of a batch delete: the minutes uuid and its biz type. */
public final class BatchDeleteItem implements Marshal {
    public BatchDeleteItem() {
    }

    @FieldId(1)
    public String uuid;
    @FieldId(2)
    public Integer bizType;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.uuid = (String) value;
                break;
            case 2:
                this.bizType = (Integer) value;
                break;
            default:
                break;
        }
    }
}
