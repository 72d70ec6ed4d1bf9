/*
 * Request model for queryRecommendSpeakerList in PortalMinutesI. decode stores only tag 1, into
 * taskUuid, and silently ignores every other tag.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class QueryRecommendSpeakerListRequestModel implements Marshal {
    public QueryRecommendSpeakerListRequestModel() {
    }

    @FieldId(1)
    public String taskUuid;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        if (tag == 1) {
            this.taskUuid = (String) value;
        }
    }
}
