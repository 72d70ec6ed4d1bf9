/*
 * Holds a phone number with its region, both Strings. decode routes id 1 to phoneNumber and id 2
 * to region, and both stay null if they are not decoded.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class PhoneNumberModel implements Marshal {
    @FieldId(1)
    public String phoneNumber;
    @FieldId(2)
    public String region;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.phoneNumber = (String) value;
                break;
            case 2:
                this.region = (String) value;
                break;
            default:
                break;
        }
    }
}
