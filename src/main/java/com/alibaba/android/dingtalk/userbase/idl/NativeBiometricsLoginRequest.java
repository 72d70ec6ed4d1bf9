/*
 * Bundles a token, an identity, a takeBack flag, a history id and an InitProfileModel. decode
 * places each value by field id, casting it to the field's type.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class NativeBiometricsLoginRequest implements Marshal {
    @FieldId(1)
    public String token;
    @FieldId(2)
    public IdentifyModel identify;
    @FieldId(3)
    public Boolean takeBack;
    @FieldId(4)
    public Long historyId;
    @FieldId(5)
    public InitProfileModel initProfileModel;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.token = (String) value;
                break;
            case 2:
                this.identify = (IdentifyModel) value;
                break;
            case 3:
                this.takeBack = (Boolean) value;
                break;
            case 4:
                this.historyId = (Long) value;
                break;
            case 5:
                // InitProfileModel declares no fields and its decode does nothing, so the object
                // stored here holds no values.
                this.initProfileModel = (InitProfileModel) value;
                break;
            default:
                break;
        }
    }
}
