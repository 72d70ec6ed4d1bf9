package com.dingtalk.dtiot_device_task.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Where a recording was made.
 */
public final class LocationDTO implements Marshal {

    @FieldId(1)
    public Double longitude;

    @FieldId(2)
    public Double latitude;

    @FieldId(3)
    public String address;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.longitude = (Double) data;
                break;
            case 2:
                this.latitude = (Double) data;
                break;
            case 3:
                this.address = (String) data;
                break;
            default:
                break;
        }
    }
}
