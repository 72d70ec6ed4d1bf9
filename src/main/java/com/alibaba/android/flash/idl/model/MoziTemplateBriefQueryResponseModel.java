package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MoziTemplateBriefQueryResponseModel implements Marshal {
    public MoziTemplateBriefQueryResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
