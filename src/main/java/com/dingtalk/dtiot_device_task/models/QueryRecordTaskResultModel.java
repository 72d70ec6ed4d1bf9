/*
 * Holds the same RecordTaskDTO wrapper that CreateRecordTaskResultModel uses, under tag 1; decode
 * ignores other tags, and a null value leaves the field null.
 */
package com.dingtalk.dtiot_device_task.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * A recording task.
 */
public final class QueryRecordTaskResultModel implements Marshal {

    @FieldId(1)
    public com.dingtalk.dtiot_device_task.models.RecordTaskDTO recordTask;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.recordTask = (com.dingtalk.dtiot_device_task.models.RecordTaskDTO) data;
                break;
            default:
                break;
        }
    }
}
