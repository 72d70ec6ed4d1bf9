/*
 * Request for MinutesAppI.queryFeedback; it has no fields and decode discards every tag.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.Marshal;

public final class QueryMinutesFeedbackRequestModel implements Marshal {
    public QueryMinutesFeedbackRequestModel() {
    }

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
    }
}
