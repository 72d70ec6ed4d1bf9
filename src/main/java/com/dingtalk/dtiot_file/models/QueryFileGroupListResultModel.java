/*
 * Declares no fields; decode ignores every tag, so any reply decodes to an empty instance.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.Marshal;

public final class QueryFileGroupListResultModel implements Marshal {
    public QueryFileGroupListResultModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
