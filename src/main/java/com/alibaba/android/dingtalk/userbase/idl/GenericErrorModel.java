/*
 * Holds an error code and message, and is the value CheckResultModel carries. decode maps id 1 to
 * code and id 2 to message, and leaves both null if they are absent.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the sign-in service. */
public class GenericErrorModel implements Marshal {
    @FieldId(1)
    public String code;
    @FieldId(2)
    public String message;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.code = (String) value;
                break;
            case 2:
                this.message = (String) value;
                break;
            default:
                break;
        }
    }
}
