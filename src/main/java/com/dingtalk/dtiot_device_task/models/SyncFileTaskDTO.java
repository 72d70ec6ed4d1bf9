/*
 * Like RecordTaskDTO, it nests only a DeviceTaskDTO under tag 1, so its task id and state come
 * from deviceTask; decode ignores every other tag.
 */
package com.dingtalk.dtiot_device_task.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * A file sync task.
 */
public final class SyncFileTaskDTO implements Marshal {

    @FieldId(1)
    public com.dingtalk.dtiot_device_task.models.DeviceTaskDTO deviceTask;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.deviceTask = (com.dingtalk.dtiot_device_task.models.DeviceTaskDTO) data;
                break;
            default:
                break;
        }
    }
}
