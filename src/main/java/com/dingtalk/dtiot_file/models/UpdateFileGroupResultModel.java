/*
 * Stores no data; decode drops every tag, so a decoded reply carries nothing.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class UpdateFileGroupResultModel implements Marshal {
    public UpdateFileGroupResultModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
