/*
 * Has no fields to carry; its decode accepts every tag and value and stores nothing.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class MinutesBatchUpdateParagraphNickNameRequestModel implements Marshal {
    public MinutesBatchUpdateParagraphNickNameRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
