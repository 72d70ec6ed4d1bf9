/*
 * Holds ten typed request fields and fills them through decode, one tag per call. Each call stores
 * the value in the field whose @FieldId equals the tag, so tags 1 to 10 map to deviceId through
 * fid in declaration order. Calling decode again with the same tag overwrites the earlier value.
 */
package com.dingtalk.dtiot_device_task.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.Map;

/**
 * Wire model of the device service.
 */
public final class CreateRecordTaskRequestModel implements Marshal {

    @FieldId(1)
    public Long deviceId;

    @FieldId(2)
    public Integer accountType;

    @FieldId(3)
    public String accountId;

    @FieldId(4)
    public String requestId;

    @FieldId(5)
    public Long startTime;

    @FieldId(6)
    public Integer state;

    @FieldId(7)
    public Integer stateCode;

    @FieldId(8)
    public Map<String, String> attributes;

    @FieldId(9)
    public Long timestamp;

    @FieldId(10)
    public Long fid;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object data) {
        // A value of the wrong boxed type, such as an Integer for tag 1, throws
        // ClassCastException; null passes every cast and clears the field.
        switch (index) {
            case 1:
                this.deviceId = (Long) data;
                break;
            case 2:
                this.accountType = (Integer) data;
                break;
            case 3:
                this.accountId = (String) data;
                break;
            case 4:
                this.requestId = (String) data;
                break;
            case 5:
                this.startTime = (Long) data;
                break;
            case 6:
                this.state = (Integer) data;
                break;
            case 7:
                this.stateCode = (Integer) data;
                break;
            case 8:
                // The cast checks only that data is a Map; key and value types are not checked
                // here, so a wrong entry type shows up only when an entry is read as a String.
                this.attributes = (Map<String, String>) data;
                break;
            case 9:
                this.timestamp = (Long) data;
                break;
            case 10:
                this.fid = (Long) data;
                break;
            // Unknown tags are ignored and leave every field unchanged.
            default:
                break;
        }
    }
}
