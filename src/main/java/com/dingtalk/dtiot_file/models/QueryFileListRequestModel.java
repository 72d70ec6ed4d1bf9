/*
 * Holds nothing to send; decode accepts every tag and stores none of them.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class QueryFileListRequestModel implements Marshal {
    public QueryFileListRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
