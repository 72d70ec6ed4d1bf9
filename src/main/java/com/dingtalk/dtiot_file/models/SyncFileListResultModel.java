/*
 * Holds no fields; decode discards whatever tags arrive, leaving the result empty.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class SyncFileListResultModel implements Marshal {
    public SyncFileListResultModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
