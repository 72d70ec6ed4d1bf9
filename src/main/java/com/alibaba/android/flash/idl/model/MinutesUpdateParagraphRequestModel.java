/*
 * A message with no fields: decode discards every tag and value, so decoding sets nothing.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesUpdateParagraphRequestModel implements Marshal {
    public MinutesUpdateParagraphRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
