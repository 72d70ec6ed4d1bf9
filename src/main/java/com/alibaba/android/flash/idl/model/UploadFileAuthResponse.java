/*
 * Response with a taskUuid from tag 1 and an uploadUrl from tag 2, both strings; decode ignores
 * any other tag, and a field whose tag never arrives stays null.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class UploadFileAuthResponse implements Marshal {
    public UploadFileAuthResponse() {
    }

    @FieldId(1)
    public String taskUuid;
    @FieldId(2)
    public String uploadUrl;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.taskUuid = (String) value;
                break;
            case 2:
                this.uploadUrl = (String) value;
                break;
            default:
                break;
        }
    }
}
