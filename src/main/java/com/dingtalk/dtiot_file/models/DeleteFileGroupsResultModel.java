/*
 * Has no fields, and decode leaves the object unchanged whatever tag and value it is given.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class DeleteFileGroupsResultModel implements Marshal {
    public DeleteFileGroupsResultModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
