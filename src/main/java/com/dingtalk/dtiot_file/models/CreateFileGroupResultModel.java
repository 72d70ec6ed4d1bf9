/*
 * Declares no fields; decode accepts any tag and value and keeps nothing.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class CreateFileGroupResultModel implements Marshal {
    public CreateFileGroupResultModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
