/*
 * Has no fields; decode ignores every tag, so the message carries no data.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MoveOutTempStorageResponse implements Marshal {
    public MoveOutTempStorageResponse() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
