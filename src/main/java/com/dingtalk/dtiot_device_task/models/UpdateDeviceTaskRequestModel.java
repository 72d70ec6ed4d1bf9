/*
 * Holds the fields of a task update: the task id, account identifiers, state and stateCode,
 * request id, timestamp and a String-to-String map of extra parameters, each set by decode from
 * tags 1 to 8. Unlike the create requests, it names the task by taskId and carries no deviceId.
 */
package com.dingtalk.dtiot_device_task.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.Map;

/**
 * Wire model of the device service.
 */
public final class UpdateDeviceTaskRequestModel implements Marshal {

    @FieldId(1)
    public String taskId;

    @FieldId(2)
    public Integer accountType;

    @FieldId(3)
    public String accountId;

    /**
     * state and stateCode are boxed Integers, so either may stay null when its tag never arrives.
     */
    @FieldId(4)
    public Integer state;

    @FieldId(5)
    public Integer stateCode;

    @FieldId(6)
    public String requestId;

    @FieldId(7)
    public Long timestamp;

    @FieldId(8)
    public Map<String, String> updateParams;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.taskId = (String) data;
                break;
            case 2:
                this.accountType = (Integer) data;
                break;
            case 3:
                this.accountId = (String) data;
                break;
            case 4:
                this.state = (Integer) data;
                break;
            case 5:
                this.stateCode = (Integer) data;
                break;
            case 6:
                this.requestId = (String) data;
                break;
            case 7:
                this.timestamp = (Long) data;
                break;
            case 8:
                this.updateParams = (Map<String, String>) data;
                break;
            default:
                break;
        }
    }
}
