/*
 * No fields: decode ignores every tag and value it receives.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class QueryKeywordResult implements Marshal {
    public QueryKeywordResult() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
