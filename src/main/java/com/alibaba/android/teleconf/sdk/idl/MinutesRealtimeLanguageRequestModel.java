/*
 * A request model with no fields; decode ignores every tag, so it carries nothing.
 */
package com.alibaba.android.teleconf.sdk.idl;

import com.laiwang.idl.Marshal;

public final class MinutesRealtimeLanguageRequestModel implements Marshal {
    public MinutesRealtimeLanguageRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
