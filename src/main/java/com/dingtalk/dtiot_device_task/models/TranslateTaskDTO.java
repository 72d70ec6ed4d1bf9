/*
 * Combines the shared DeviceTaskDTO at tag 1 with two strings, a protocol task id and an audio
 * stream address, each set by decode from its own tag.
 */
package com.dingtalk.dtiot_device_task.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * A live translation task and its audio stream.
 */
public final class TranslateTaskDTO implements Marshal {

    @FieldId(1)
    public com.dingtalk.dtiot_device_task.models.DeviceTaskDTO deviceTask;

    /**
     * protocolTaskId is kept separately from deviceTask.taskId; the two are stored independently
     * and nothing here links them.
     */
    @FieldId(2)
    public String protocolTaskId;

    @FieldId(3)
    public String audioStreamWssUrl;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.deviceTask = (com.dingtalk.dtiot_device_task.models.DeviceTaskDTO) data;
                break;
            case 2:
                this.protocolTaskId = (String) data;
                break;
            case 3:
                this.audioStreamWssUrl = (String) data;
                break;
            default:
                break;
        }
    }
}
