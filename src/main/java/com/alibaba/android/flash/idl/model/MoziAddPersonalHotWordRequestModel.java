/*
 * A message without fields, whose decode discards every tag and value it receives.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MoziAddPersonalHotWordRequestModel implements Marshal {
    public MoziAddPersonalHotWordRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
