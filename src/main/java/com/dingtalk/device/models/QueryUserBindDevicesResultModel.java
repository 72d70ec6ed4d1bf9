/*
 * Wire result listing the user's bound devices. decode stores field 1 as the list and ignores
 * other numbers.
 */
package com.dingtalk.device.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.List;

/**
 * The devices bound to the user.
 */
public final class QueryUserBindDevicesResultModel implements Marshal {

    @FieldId(1)
    public List<com.dingtalk.device.models.DeviceModel> deviceModel;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                // Only the List is cast; its elements are taken to be DeviceModel without a check.
                this.deviceModel = (List<com.dingtalk.device.models.DeviceModel>) data;
                break;
            default:
                break;
        }
    }
}
