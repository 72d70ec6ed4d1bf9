/*
 * Sends no fields; decode ignores any tag and value it is given.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class QueryFileGroupListRequestModel implements Marshal {
    public QueryFileGroupListRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
