/*
 * Carries a corp id, a login id and a password. decode sets each String by field id and ignores
 * other ids, so a partial message leaves the missing fields null.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class SSODtLoginModel implements Marshal {
    @FieldId(1)
    public String corpId;
    @FieldId(2)
    public String loginId;
    @FieldId(3)
    public String password;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.corpId = (String) value;
                break;
            case 2:
                this.loginId = (String) value;
                break;
            case 3:
                this.password = (String) value;
                break;
            default:
                break;
        }
    }
}
