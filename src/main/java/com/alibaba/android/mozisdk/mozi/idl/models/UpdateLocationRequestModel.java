/*
 * Reports a location for one task. decode stores tag 1 as the task id and tag 2 as the location,
 * and ignores other tags.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class UpdateLocationRequestModel implements Marshal {
    public UpdateLocationRequestModel() {
    }

    @FieldId(1)
    public Long taskId;
    @FieldId(2)
    public MinutesLocationInfoModel location;

    @Override // com.laiwang.idl.Marshal
    public void decode(int tag, Object value) {
        switch (tag) {
            case 1:
                this.taskId = (Long) value;
                break;
            case 2:
                // A value of any other type throws ClassCastException here rather than being
                // skipped.
                this.location = (MinutesLocationInfoModel) value;
                break;
            default:
                break;
        }
    }
}
