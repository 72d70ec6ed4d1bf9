/*
 * Response holding one exportUrl string, which decode sets from tag 1; any other tag is ignored,
 * leaving exportUrl null.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class QueryDownloadUrlResponse implements Marshal {
    public QueryDownloadUrlResponse() {
    }

    @FieldId(1)
    public String exportUrl;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.exportUrl = (String) value;
                break;
            default:
                break;
        }
    }
}
