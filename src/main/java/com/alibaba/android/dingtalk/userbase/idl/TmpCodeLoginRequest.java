/*
 * Bundles an identity, a password, a history id, the tackBack flag, a reason code, extra
 * parameters and an InitProfileModel. decode assigns each value by field ids 1 to 7.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.Map;

/** Wire model of the sign-in service. */
public class TmpCodeLoginRequest implements Marshal {
    @FieldId(1)
    public IdentifyModel identify;
    @FieldId(2)
    public String password;
    @FieldId(3)
    public Long historyId;
    @FieldId(4)
    public Boolean tackBack;
    @FieldId(5)
    public Integer reasonCode;
    /**
     * This field stores the Map object that decode receives. The cast is unchecked, so keys or
     * values that are not Strings are only caught when they are read.
     */
    @FieldId(6)
    public Map<String, String> extParams;
    @FieldId(7)
    public InitProfileModel initProfileModel;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int fieldId, Object value) {
        // Unknown ids reach default and are dropped without error, so a sender can add fields
        // without breaking this class, but their values are lost.
        switch (fieldId) {
            case 1:
                this.identify = (IdentifyModel) value;
                break;
            case 2:
                this.password = (String) value;
                break;
            case 3:
                this.historyId = (Long) value;
                break;
            case 4:
                this.tackBack = (Boolean) value;
                break;
            case 5:
                this.reasonCode = (Integer) value;
                break;
            case 6:
                this.extParams = (Map<String, String>) value;
                break;
            case 7:
                this.initProfileModel = (InitProfileModel) value;
                break;
            default:
                break;
        }
    }
}
