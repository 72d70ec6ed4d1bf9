/*
 * Has no fields, and decode discards every tag and value it receives.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class CreateFileGroupRequestModel implements Marshal {
    public CreateFileGroupRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
