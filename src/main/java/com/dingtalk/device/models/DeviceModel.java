/*
 * Wire model of a bound device. decode takes a field number with its value and stores the value in
 * the field whose @FieldId has that number. Unknown numbers are ignored.
 */
package com.dingtalk.device.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.Map;

/**
 * A device bound to the user or an organisation.
 */
public final class DeviceModel implements Marshal {

    @FieldId(1)
    public Long deviceId;

    @FieldId(2)
    public Long devServId;

    @FieldId(3)
    public String sn;

    @FieldId(4)
    public String deviceNick;

    @FieldId(5)
    public Integer bindTargetType;

    @FieldId(6)
    public String bindTargetId;

    @FieldId(7)
    public Map<String, String> deviceProperties;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object data) {
        // A value of another type than the field's fails with ClassCastException, e.g. index 1
        // with an Integer value, since the cast is to Long.
        switch (index) {
            case 1:
                this.deviceId = (Long) data;
                break;
            case 2:
                this.devServId = (Long) data;
                break;
            case 3:
                this.sn = (String) data;
                break;
            case 4:
                this.deviceNick = (String) data;
                break;
            case 5:
                this.bindTargetType = (Integer) data;
                break;
            case 6:
                this.bindTargetId = (String) data;
                break;
            case 7:
                // Only the Map itself is cast. Non-String entries are not caught here; they
                // surface later, when the entries are read.
                this.deviceProperties = (Map<String, String>) data;
                break;
            default:
                break;
        }
    }
}
