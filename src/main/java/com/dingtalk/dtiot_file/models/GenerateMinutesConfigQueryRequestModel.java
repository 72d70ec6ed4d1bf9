/*
 * Declares no fields, so its decode has nothing to set and discards every tag and value.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class GenerateMinutesConfigQueryRequestModel implements Marshal {
    public GenerateMinutesConfigQueryRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
