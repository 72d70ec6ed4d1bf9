/*
 * Carries the parameters for loading one page of history files: the account type and id, a request
 * id, the page size and cursor, a device id and device ids to leave out. decode fills the fields
 * by @FieldId number, and toString renders them as text.
 */
package com.dingtalk.dtiot_file.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

import java.util.List;

public final class LoadHistoryFileListRequestModel implements Marshal {
    
    @FieldId(1)
    public Integer accountType;
    
    @FieldId(2)
    public String accountId;
    
    @FieldId(3)
    public String requestId;
    
    @FieldId(4)
    public Integer pageSize;

    @FieldId(5)
    public Long cursor;

    @FieldId(6)
    public Long deviceId;

    @FieldId(7)
    public List<Long> excludeDeviceId;
    
    /**
     * An index outside 1 to 7 is ignored. The cast at case 7 is unchecked, so a List holding
     * non-Long elements is accepted here and fails only later, when an element is read as a Long.
     */
    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.accountType = (java.lang.Integer) data;
                break;
            case 2:
                this.accountId = (java.lang.String) data;
                break;
            case 3:
                this.requestId = (java.lang.String) data;
                break;
            case 4:
                this.pageSize = (java.lang.Integer) data;
                break;
            case 5:
                this.cursor = (java.lang.Long) data;
                break;
            case 6:
                this.deviceId = (java.lang.Long) data;
                break;
            case 7:
                this.excludeDeviceId = (List<Long>) data;
                break;
        }
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes even when null, so a null accountId prints as
        // accountId='null'. Numeric and list fields print bare, for example pageSize=20,
        // cursor=null, excludeDeviceId=[3, 5].
        return "{" +
                "accountType=" + accountType +
                ", accountId='" + accountId + '\'' +
                ", requestId='" + requestId + '\'' +
                ", pageSize=" + pageSize +
                ", cursor=" + cursor +
                ", deviceId=" + deviceId +
                ", excludeDeviceId=" + excludeDeviceId +
                '}';
    }
}
