/*
 * Declares no fields, so its decode ignores every tag and value passed in.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class QueryRecommendSpeakerListResponseModel implements Marshal {
    public QueryRecommendSpeakerListResponseModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
