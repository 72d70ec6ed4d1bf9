package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesFeedbackTagModel implements Marshal {
    public MinutesFeedbackTagModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
