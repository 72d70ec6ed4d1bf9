/*
 * Bundles an identity, an SMS token, a takeBack flag, an InitProfileModel and a history id. decode
 * assigns each value by field id, casting it to the field's type.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class SmsUpLoginRequest implements Marshal {
    @FieldId(1)
    public IdentifyModel identify;
    @FieldId(2)
    public String smsToken;
    @FieldId(3)
    public Boolean takeBack;
    @FieldId(4)
    public InitProfileModel initProfileModel;
    /**
     * Here historyId is field 5 and takeBack is field 3, while in NativeBiometricsLoginRequest
     * historyId is field 4. Ids belong to each class and must not be copied from one model to
     * another.
     */
    @FieldId(5)
    public Long historyId;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.identify = (IdentifyModel) value;
                break;
            case 2:
                this.smsToken = (String) value;
                break;
            case 3:
                this.takeBack = (Boolean) value;
                break;
            case 4:
                this.initProfileModel = (InitProfileModel) value;
                break;
            case 5:
                this.historyId = (Long) value;
                break;
            default:
                break;
        }
    }
}
