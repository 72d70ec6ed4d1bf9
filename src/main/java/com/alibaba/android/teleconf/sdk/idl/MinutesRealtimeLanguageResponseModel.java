/*
 * A response model with no fields; decode ignores every tag, so it carries nothing.
 */
package com.alibaba.android.teleconf.sdk.idl;

import com.laiwang.idl.Marshal;

public final class MinutesRealtimeLanguageResponseModel implements Marshal {
    public MinutesRealtimeLanguageResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
