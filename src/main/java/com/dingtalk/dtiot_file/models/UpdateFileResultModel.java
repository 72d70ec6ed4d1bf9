/*
 * decode keeps tag 1 as updatedFile and drops other tags. A value that is not a FileDTO throws
 * ClassCastException, and a missing tag leaves updatedFile null.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class UpdateFileResultModel implements Marshal {
    public UpdateFileResultModel() {
    }

    @FieldId(1)
    public FileDTO updatedFile;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.updatedFile = (FileDTO) value;
                break;
            default:
                break;
        }
    }
}
