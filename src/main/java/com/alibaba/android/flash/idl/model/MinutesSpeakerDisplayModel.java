/*
 * Has no fields; decode accepts any tag and value and stores none of them.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesSpeakerDisplayModel implements Marshal {
    public MinutesSpeakerDisplayModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
