package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Where a recording kept in the cloud file store can be downloaded from: the file and its account. */
public final class QueryFileDownloadInfoRequestModel implements Marshal {
    @FieldId(1)
    public Integer accountType;
    @FieldId(2)
    public String accountId;
    @FieldId(3)
    public String fileId;

    public QueryFileDownloadInfoRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        if (tag == 1) {
            this.accountType = (Integer) value;
        } else if (tag == 2) {
            this.accountId = (String) value;
        } else if (tag == 3) {
            this.fileId = (String) value;
        }
    }
}
