/*
 * Carries an OAuth client id and an authorisation code, both Strings. decode sets clientId from id
 * 1 and authCode from id 2, and ignores any other id.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class OauthLoginModel implements Marshal {
    @FieldId(1)
    public String clientId;
    @FieldId(2)
    public String authCode;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.clientId = (String) value;
                break;
            case 2:
                this.authCode = (String) value;
                break;
            default:
                break;
        }
    }
}
