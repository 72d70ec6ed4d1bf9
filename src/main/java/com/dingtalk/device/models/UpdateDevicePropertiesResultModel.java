/*
 * Holds one Boolean success flag decoded from field 1. Other numbers are ignored, and the flag
 * stays null if field 1 never arrives.
 */
package com.dingtalk.device.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * Wire model of the device service.
 */
public final class UpdateDevicePropertiesResultModel implements Marshal {

    @FieldId(1)
    public Boolean success;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.success = (Boolean) data;
                break;
            default:
                break;
        }
    }
}
