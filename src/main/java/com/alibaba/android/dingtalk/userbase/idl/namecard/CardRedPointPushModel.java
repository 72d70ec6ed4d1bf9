package com.alibaba.android.dingtalk.userbase.idl.namecard;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of a name-card red-dot push: which red dot, and how many new items it counts. */
public class CardRedPointPushModel implements Marshal {
    @FieldId(1)
    public Integer type;
    @FieldId(2)
    public Integer count;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.type = (Integer) value;
                break;
            case 2:
                this.count = (Integer) value;
                break;
            default:
                break;
        }
    }
}
