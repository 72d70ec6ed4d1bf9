/*
 * Request passed to FlashMinutesSummaryAppI.queryTemplateBrief, with a requestId string and an
 * enableUserHistory flag that decode sets from tags 1 and 2. Being a Boolean, the flag may be null
 * as well as true or false.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MoziTemplateBriefQueryRequest implements Marshal {
    public MoziTemplateBriefQueryRequest() {
    }

    @FieldId(1)
    public String requestId;
    @FieldId(2)
    public Boolean enableUserHistory;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.requestId = (String) value;
                break;
            case 2:
                this.enableUserHistory = (Boolean) value;
                break;
            default:
                break;
        }
    }
}
