/*
 * Has no fields, so decode stores nothing, and Serializable lets Java serialization write it.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesGuidePageRspModel implements Marshal, java.io.Serializable {
    public MinutesGuidePageRspModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
