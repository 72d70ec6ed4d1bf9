/*
 * Has no fields: decode takes any tag and value and keeps none of them.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class TaskCommandEventDTO implements Marshal {
    public TaskCommandEventDTO() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
