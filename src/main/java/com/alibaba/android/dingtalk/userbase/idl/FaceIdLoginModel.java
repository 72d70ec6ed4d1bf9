/*
 * Holds an identity, a face-verification id, its version number and a history id. decode assigns
 * each value by field id and drops unknown ids.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class FaceIdLoginModel implements Marshal {
    @FieldId(1)
    public IdentifyModel identify;
    @FieldId(2)
    public String faceIdZimId;
    @FieldId(3)
    public Integer faceIdVersion;
    @FieldId(4)
    public Long historyId;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.identify = (IdentifyModel) value;
                break;
            case 2:
                this.faceIdZimId = (String) value;
                break;
            case 3:
                // Field 3 must decode to an Integer, because a Long or any other boxed number
                // fails this cast with ClassCastException.
                this.faceIdVersion = (Integer) value;
                break;
            case 4:
                this.historyId = (Long) value;
                break;
            default:
                break;
        }
    }
}
