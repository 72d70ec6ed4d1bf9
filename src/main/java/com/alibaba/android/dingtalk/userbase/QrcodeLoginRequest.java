/*
 * Holds the fields of a sign-in request as they are decoded from the wire. Each decode call
 * carries one field, and its number picks which of the four public fields gets the value.
 */
package com.alibaba.android.dingtalk.userbase;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class QrcodeLoginRequest implements Marshal {
    @FieldId(1)
    public com.alibaba.android.dingtalk.userbase.idl.IdentifyModel identify;
    @FieldId(2)
    public String bizScene;
    @FieldId(3)
    public String code;
    @FieldId(4)
    public Long historyId;

    @Override
    public void decode(int fieldId, Object value) {
        // The case numbers match the FieldId annotations. An unknown number is ignored, and a
        // value of the wrong type makes the cast throw ClassCastException.
        switch (fieldId) {
            case 1:
                this.identify = (com.alibaba.android.dingtalk.userbase.idl.IdentifyModel) value;
                break;
            case 2:
                this.bizScene = (String) value;
                break;
            case 3:
                this.code = (String) value;
                break;
            case 4:
                this.historyId = (Long) value;
                break;
            default:
                break;
        }
    }
}
