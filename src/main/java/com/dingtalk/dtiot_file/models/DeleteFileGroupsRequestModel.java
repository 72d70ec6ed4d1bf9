/*
 * Carries no fields; its decode ignores every tag and value, so decoding leaves the object empty.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class DeleteFileGroupsRequestModel implements Marshal {
    public DeleteFileGroupsRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
