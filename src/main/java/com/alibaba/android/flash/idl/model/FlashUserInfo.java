/*
 * Holds no fields; decode discards every tag and value passed to it.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class FlashUserInfo implements Marshal {
    public FlashUserInfo() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
