/*
 * Carries a device token, a device id and an app key, all Strings. decode sets each by field id,
 * so any field the sender leaves out remains null.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class UserLogoutModel implements Marshal {
    @FieldId(1)
    public String deviceToken;
    @FieldId(2)
    public String deviceId;
    @FieldId(3)
    public String appKey;

    @Override
    public void decode(int fieldId, Object value) {
        // A value that is not a String makes the cast throw ClassCastException, and any fields
        // decoded before it stay set.
        switch (fieldId) {
            case 1:
                this.deviceToken = (String) value;
                break;
            case 2:
                this.deviceId = (String) value;
                break;
            case 3:
                this.appKey = (String) value;
                break;
            default:
                break;
        }
    }
}
