/*
 * Groups an AccountLoginModel with a token, a temporary code, a business type and a country code.
 * decode fills them one id per call, casting each value to the field's declared type.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class CommonLoginModel implements Marshal {
    @FieldId(1)
    public AccountLoginModel accountLoginModel;
    @FieldId(2)
    public String token;
    @FieldId(3)
    public String tmpCode;
    /**
     * bizType is boxed, so null means the field was never decoded, not zero, and an unboxing read
     * of a null value throws NullPointerException.
     */
    @FieldId(4)
    public Integer bizType;
    @FieldId(5)
    public String countryCode;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.accountLoginModel = (AccountLoginModel) value;
                break;
            case 2:
                this.token = (String) value;
                break;
            case 3:
                this.tmpCode = (String) value;
                break;
            case 4:
                this.bizType = (Integer) value;
                break;
            case 5:
                this.countryCode = (String) value;
                break;
            default:
                break;
        }
    }
}
