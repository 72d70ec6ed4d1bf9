/*
 * Has no request fields; decode ignores each tag, so the instance stays empty.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class SyncFileListRequestModel implements Marshal {
    public SyncFileListRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
