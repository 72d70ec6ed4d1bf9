package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class DeleteMinutesTaskRequest implements Marshal {
    public DeleteMinutesTaskRequest() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
