/*
 * Request naming one device by deviceId and the asking account by type and id, plus a request id.
 * decode fills these from field numbers 1 to 4 and ignores the rest.
 */
package com.dingtalk.device_connection.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Asks which phones use a device.
 */
public final class QueryDeviceConnectionListRequestModel implements Marshal {

    @FieldId(1)
    public String requestId;

    /**
     * As a boxed Integer, an absent accountType stays null rather than 0.
     */
    @FieldId(2)
    public Integer accountType;

    @FieldId(3)
    public String accountId;

    @FieldId(4)
    public Long deviceId;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.requestId = (String) data;
                break;
            case 2:
                this.accountType = (Integer) data;
                break;
            case 3:
                this.accountId = (String) data;
                break;
            case 4:
                this.deviceId = (Long) data;
                break;
            default:
                break;
        }
    }
}
