/*
 * Returns taskUuid under tag 1 and a MinutesTaskDetailModelV2 under tag 2; decode fills each field
 * from its tag and skips others.
 */
package com.alibaba.android.flash.idl.model;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class MinutesDetailByMinuteIdRspModel implements Marshal {
    public MinutesDetailByMinuteIdRspModel() {
    }

    @FieldId(1)
    public String taskUuid;
    @FieldId(2)
    public MinutesTaskDetailModelV2 minutesTaskDetail;

    @Override // com.laiwang.idl.Marshal
    @SuppressWarnings("unchecked")
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.taskUuid = (String) value;
                break;
            case 2:
                // Tag 2 must hold an already decoded MinutesTaskDetailModelV2; any other object
                // throws ClassCastException.
                this.minutesTaskDetail = (MinutesTaskDetailModelV2) value;
                break;
            default:
                break;
        }
    }
}
