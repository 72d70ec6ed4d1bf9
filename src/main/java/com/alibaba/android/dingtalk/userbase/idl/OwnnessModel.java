package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the user-profile service: a personal status (emoji and text). */
public class OwnnessModel implements Marshal {
    @FieldId(1)
    public String icon;
    @FieldId(2)
    public String status;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.icon = (String) value;
                break;
            case 2:
                this.status = (String) value;
                break;
            default:
                break;
        }
    }
}
