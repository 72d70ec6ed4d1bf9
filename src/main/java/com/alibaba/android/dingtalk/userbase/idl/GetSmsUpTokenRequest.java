/*
 * Carries a mobile number and a scene string. decode sets mobile from id 1 and scene from id 2,
 * and ignores any other id.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class GetSmsUpTokenRequest implements Marshal {
    @FieldId(1)
    public String mobile;
    @FieldId(2)
    public String scene;

    @Override
    public void decode(int fieldId, Object value) {
        // Both fields are Strings, so a value of any other type fails the cast.
        switch (fieldId) {
            case 1:
                this.mobile = (String) value;
                break;
            case 2:
                this.scene = (String) value;
                break;
            default:
                break;
        }
    }
}
