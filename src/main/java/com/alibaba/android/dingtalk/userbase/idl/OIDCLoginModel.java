/*
 * Carries one OIDC ID token string. decode stores it for id 1 and ignores any other id, so idToken
 * stays null until it is decoded.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class OIDCLoginModel implements Marshal {
    @FieldId(1)
    public String idToken;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.idToken = (String) value;
                break;
            default:
                break;
        }
    }
}
