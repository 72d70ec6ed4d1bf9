/*
 * Has no fields to send; its decode accepts any tag and value and stores nothing.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class GetHomePageQueryConditionInfoRequestModel implements Marshal {
    public GetHomePageQueryConditionInfoRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
