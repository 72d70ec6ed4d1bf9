/*
 * Carries only a task id under tag 1; decode stores it for that tag and ignores any other, so this
 * single string is all the request holds.
 */
package com.dingtalk.dtiot_device_task.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Asks for a recording task.
 */
public final class QueryRecordTaskRequestModel implements Marshal {

    @FieldId(1)
    public String taskId;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.taskId = (String) data;
                break;
            default:
                break;
        }
    }
}
