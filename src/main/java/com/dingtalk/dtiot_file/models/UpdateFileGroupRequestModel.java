/*
 * Declares nothing to send; decode ignores all tags passed to it.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class UpdateFileGroupRequestModel implements Marshal {
    public UpdateFileGroupRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
