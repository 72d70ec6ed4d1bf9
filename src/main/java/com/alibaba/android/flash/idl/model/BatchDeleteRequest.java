package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

import java.util.List;

public final class BatchDeleteRequest implements Marshal {
    public BatchDeleteRequest() {
    }

    @FieldId(1)
    public List<BatchDeleteItem> items;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.items = (List<BatchDeleteItem>) value;
                break;
            default:
                break;
        }
    }
}
