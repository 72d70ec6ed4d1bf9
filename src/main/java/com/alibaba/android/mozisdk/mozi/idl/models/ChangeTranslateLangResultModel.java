/*
 * A result model with no fields; decode ignores every tag and value it receives.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import com.laiwang.idl.Marshal;

public final class ChangeTranslateLangResultModel implements Marshal {
    public ChangeTranslateLangResultModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
