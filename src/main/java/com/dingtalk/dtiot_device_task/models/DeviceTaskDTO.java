/*
 * Forms the shared core of the task types, since the record, sync-file, translate and upgrade task
 * objects each nest one of these under tag 1. decode sets taskId for tag 1 and state for tag 2.
 */
package com.dingtalk.dtiot_device_task.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * A task the server keeps for a device.
 */
public final class DeviceTaskDTO implements Marshal {

    @FieldId(1)
    public String taskId;

    @FieldId(2)
    public Integer state;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.taskId = (String) data;
                break;
            case 2:
                this.state = (Integer) data;
                break;
            default:
                break;
        }
    }
}
