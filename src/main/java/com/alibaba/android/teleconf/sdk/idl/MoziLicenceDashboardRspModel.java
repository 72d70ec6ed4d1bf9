package com.alibaba.android.teleconf.sdk.idl;

import com.laiwang.idl.Marshal;

public final class MoziLicenceDashboardRspModel implements Marshal {
    public MoziLicenceDashboardRspModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
