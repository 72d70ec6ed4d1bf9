/*
 * Wraps one TranslateTaskDTO under tag 1; decode stores a value only for that tag, so the nested
 * task, its protocol id and its stream address all arrive through this single field.
 */
package com.dingtalk.dtiot_device_task.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Wire model of the device service.
 */
public final class CreateTranslateTaskResultModel implements Marshal {

    @FieldId(1)
    public com.dingtalk.dtiot_device_task.models.TranslateTaskDTO translateTask;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.translateTask = (com.dingtalk.dtiot_device_task.models.TranslateTaskDTO) data;
                break;
            default:
                break;
        }
    }
}
