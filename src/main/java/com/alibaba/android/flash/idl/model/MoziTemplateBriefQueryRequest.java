package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MoziTemplateBriefQueryRequest implements Marshal {
    public MoziTemplateBriefQueryRequest() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
