/*
 * Holds no fields, so decode receives each tag and value and discards both.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesBatchUpdateParagraphNickNameResponseModel implements Marshal {
    public MinutesBatchUpdateParagraphNickNameResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
