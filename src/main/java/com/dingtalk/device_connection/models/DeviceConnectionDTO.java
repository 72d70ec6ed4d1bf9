/*
 * Wire model of one connection between an app device and a device. decode fills it field by field
 * from numbers 1 to 5 and ignores unknown numbers.
 */
package com.dingtalk.device_connection.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * A phone using a device: state 3 occupies it, state 4 is connected.
 */
public final class DeviceConnectionDTO implements Marshal {

    @FieldId(1)
    public String connectionId;

    @FieldId(2)
    public Long deviceId;

    @FieldId(3)
    public String appDeviceId;

    @FieldId(4)
    public String appDeviceName;

    /**
     * Stored as received: nothing here checks the value against the states the class comment
     * names.
     */
    @FieldId(5)
    public Integer state;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.connectionId = (String) data;
                break;
            case 2:
                this.deviceId = (Long) data;
                break;
            case 3:
                this.appDeviceId = (String) data;
                break;
            case 4:
                this.appDeviceName = (String) data;
                break;
            case 5:
                this.state = (Integer) data;
                break;
            default:
                break;
        }
    }
}
