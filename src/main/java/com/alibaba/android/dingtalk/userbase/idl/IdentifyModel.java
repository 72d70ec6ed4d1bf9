/*
 * Identifies a user by mobile, temporary code, email or login email, and is nested as the identify
 * field of several sign-in models here. decode sets each String by field id.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class IdentifyModel implements Marshal {
    @FieldId(1)
    public String mobile;
    @FieldId(2)
    public String tmpCode;
    @FieldId(3)
    public String email;
    @FieldId(4)
    public String loginEmail;

    @Override
    public void decode(int fieldId, Object value) {
        // Any subset of the four fields may arrive, and the ones not decoded stay null, so readers
        // must check each field before use.
        switch (fieldId) {
            case 1:
                this.mobile = (String) value;
                break;
            case 2:
                this.tmpCode = (String) value;
                break;
            case 3:
                this.email = (String) value;
                break;
            case 4:
                this.loginEmail = (String) value;
                break;
            default:
                break;
        }
    }
}
