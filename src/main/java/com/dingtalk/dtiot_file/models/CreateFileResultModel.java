/*
 * Holds the resulting FileDTO under tag 1; decode stores it for that tag, ignores other tags, and
 * throws ClassCastException for a value that is not a FileDTO.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class CreateFileResultModel implements Marshal {
    public CreateFileResultModel() {
    }

    @FieldId(1)
    public FileDTO file;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.file = (FileDTO) value;
                break;
            default:
                break;
        }
    }
}
