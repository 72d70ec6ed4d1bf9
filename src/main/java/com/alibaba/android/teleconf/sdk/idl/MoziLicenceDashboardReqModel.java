package com.alibaba.android.teleconf.sdk.idl;

import com.laiwang.idl.Marshal;

public final class MoziLicenceDashboardReqModel implements Marshal {
    public MoziLicenceDashboardReqModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
