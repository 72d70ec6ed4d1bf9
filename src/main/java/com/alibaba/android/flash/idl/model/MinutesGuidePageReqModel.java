/*
 * Holds no fields; decode discards every tag and value given to it.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesGuidePageReqModel implements Marshal {
    public MinutesGuidePageReqModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
