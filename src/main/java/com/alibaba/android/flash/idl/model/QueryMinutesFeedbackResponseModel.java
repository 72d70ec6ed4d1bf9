package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class QueryMinutesFeedbackResponseModel implements Marshal {
    public QueryMinutesFeedbackResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
