/*
 * No fields are declared, so decode has nothing to set and ignores every tag.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MoziAddPersonalHotWordResultModel implements Marshal {
    public MoziAddPersonalHotWordResultModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
