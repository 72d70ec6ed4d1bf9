/*
 * One key-value setting held as two strings. decode stores field 1 as the key and field 2 as the
 * value and ignores other numbers, so either may stay null.
 */
package com.dingtalk.device_setting.models;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/**
 * One setting of a device.
 */
public final class SettingDTO implements Marshal {

    @FieldId(1)
    public String key;

    @FieldId(2)
    public String value;

    @Override
    public void decode(int index, Object data) {
        switch (index) {
            case 1:
                this.key = (String) data;
                break;
            case 2:
                this.value = (String) data;
                break;
            default:
                break;
        }
    }
}
