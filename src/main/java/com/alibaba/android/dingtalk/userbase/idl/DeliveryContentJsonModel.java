package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the delivery-plan service: the content planned for a position, as JSON. */
public class DeliveryContentJsonModel implements Marshal {
    @FieldId(1)
    public String resId;
    @FieldId(2)
    public String contentJson;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.resId = (String) value;
                break;
            case 2:
                this.contentJson = (String) value;
                break;
            default:
                break;
        }
    }
}
