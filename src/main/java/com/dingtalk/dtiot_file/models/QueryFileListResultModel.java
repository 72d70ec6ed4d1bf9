/*
 * Has no fields, so decode drops all incoming tags and the instance stays empty.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class QueryFileListResultModel implements Marshal {
    public QueryFileListResultModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
