/*
 * Holds no fields; decode discards every tag and value passed in.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesLinkModel implements Marshal {
    public MinutesLinkModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
