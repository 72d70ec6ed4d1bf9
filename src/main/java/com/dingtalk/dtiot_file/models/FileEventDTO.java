/*
 * Has no fields; decode ignores every tag and value passed to it.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class FileEventDTO implements Marshal {
    public FileEventDTO() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
