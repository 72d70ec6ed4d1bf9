/*
 * Has no fields, and its decode discards each tag and value it receives.
 */
package com.alibaba.android.flash.idl.model.voice;

import com.laiwang.idl.Marshal;

public final class MoziGetVoicePrintConfigRequestModel implements Marshal {
    public MoziGetVoicePrintConfigRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
