/*
 * Result holding one GenerateMinutesTaskDTO, which decode takes from field 1 by a cast. Other
 * numbers are ignored, and the task stays null if field 1 is absent.
 */
package com.dingtalk.dtiot_device_task.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Wire model of the device service.
 */
public final class CreateGenerateMinutesTaskResultModel implements Marshal {

    @FieldId(1)
    public com.dingtalk.dtiot_device_task.models.GenerateMinutesTaskDTO generateMinutesTask;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.generateMinutesTask = (com.dingtalk.dtiot_device_task.models.GenerateMinutesTaskDTO) data;
                break;
            default:
                break;
        }
    }
}
