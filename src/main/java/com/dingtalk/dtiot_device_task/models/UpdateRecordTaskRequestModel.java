/*
 * Goes beyond UpdateDeviceTaskRequestModel. Besides taskId, the account fields, state, stateCode,
 * updateParams, requestId and timestamp, it carries fid, deviceId and a nested LocationDTO. decode
 * sets each field from the tag matching its @FieldId and drops tags outside 1 to 11, and a later
 * call with the same tag replaces the value.
 */
package com.dingtalk.dtiot_device_task.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.Map;

/**
 * Wire model of the device service.
 */
public final class UpdateRecordTaskRequestModel implements Marshal {

    @FieldId(1)
    public String taskId;

    @FieldId(2)
    public Integer accountType;

    @FieldId(3)
    public String accountId;

    /**
     * fid and deviceId take tags 4 and 5, so requestId and timestamp move to tags 9 and 10 instead
     * of the 6 and 7 they use in UpdateDeviceTaskRequestModel.
     */
    @FieldId(4)
    public Long fid;

    @FieldId(5)
    public Long deviceId;

    @FieldId(6)
    public Integer state;

    @FieldId(7)
    public Integer stateCode;

    @FieldId(8)
    public Map<String, String> updateParams;

    @FieldId(9)
    public String requestId;

    @FieldId(10)
    public Long timestamp;

    @FieldId(11)
    public com.dingtalk.dtiot_device_task.models.LocationDTO location;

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
                this.fid = (Long) data;
                break;
            case 5:
                this.deviceId = (Long) data;
                break;
            case 6:
                this.state = (Integer) data;
                break;
            case 7:
                this.stateCode = (Integer) data;
                break;
            case 8:
                this.updateParams = (Map<String, String>) data;
                break;
            case 9:
                this.requestId = (String) data;
                break;
            case 10:
                this.timestamp = (Long) data;
                break;
            case 11:
                // The location is stored as a whole object, and a null value clears any earlier
                // one.
                this.location = (com.dingtalk.dtiot_device_task.models.LocationDTO) data;
                break;
            default:
                break;
        }
    }
}
