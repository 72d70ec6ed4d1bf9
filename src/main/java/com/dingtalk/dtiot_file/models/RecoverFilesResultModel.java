/*
 * decode stores tag 1 as filesRecovered and ignores other tags. The raw list cast leaves element
 * types unchecked until the FileDTO entries are read.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.List;

public final class RecoverFilesResultModel implements Marshal {
    public RecoverFilesResultModel() {
    }

    @FieldId(1)
    public List<FileDTO> filesRecovered;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.filesRecovered = (List) value;
                break;
            default:
                break;
        }
    }
}
