/*
 * decode keeps tag 1 as downloadUrl and discards every other tag, so a reply without tag 1 leaves
 * the URL null and callers must check it.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** The address a recording's content is downloaded from. */
public final class QueryFileDownloadInfoResultModel implements Marshal {
    @FieldId(1)
    public String downloadUrl;

    public QueryFileDownloadInfoResultModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        if (tag == 1) {
            this.downloadUrl = (String) value;
        }
    }
}
