/*
 * Pairs an identity and a history id with a certificate image string. decode routes each field id
 * to its field and ignores ids it does not know.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class CertifyLoginModel implements Marshal {
    @FieldId(1)
    public IdentifyModel identify;
    @FieldId(2)
    public Long historyId;
    @FieldId(3)
    public String certImage;

    @Override
    public void decode(int fieldId, Object value) {
        // The case labels must stay equal to the @FieldId numbers above, or values land in the
        // wrong field.
        switch (fieldId) {
            case 1:
                this.identify = (IdentifyModel) value;
                break;
            case 2:
                this.historyId = (Long) value;
                break;
            case 3:
                this.certImage = (String) value;
                break;
            default:
                break;
        }
    }
}
