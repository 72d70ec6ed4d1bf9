package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the contact service: one dynamic element (its id and its JSON data). */
public class DynamicElementModel implements Marshal {
    @FieldId(1)
    public Long elementId;
    @FieldId(2)
    public String data;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.elementId = (Long) value;
                break;
            case 2:
                this.data = (String) value;
                break;
            default:
                break;
        }
    }
}
