/*
 * Carries an Alipay token together with a mobile number and password. decode fills one field per
 * call, mapping each wire field id to the field whose @FieldId has the same number.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class AlipayLoginConfirmModel implements Marshal {
    @FieldId(1)
    public String alipayToken;
    @FieldId(2)
    public String mobile;
    @FieldId(3)
    public String pwd;

    @Override
    public void decode(int fieldId, Object value) {
        // Ids other than 1 to 3 fall to default and are ignored, so extra fields from a sender
        // leave this object unchanged.
        switch (fieldId) {
            case 1:
                this.alipayToken = (String) value;
                break;
            case 2:
                this.mobile = (String) value;
                break;
            case 3:
                this.pwd = (String) value;
                break;
            default:
                break;
        }
    }
}
