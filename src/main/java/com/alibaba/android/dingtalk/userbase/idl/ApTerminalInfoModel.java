package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

/** Wire model of the user-profile service: the attendance access points (AP) an organisation has. */
public class ApTerminalInfoModel implements Marshal {
    @FieldId(1)
    public Integer terminalCount;
    @FieldId(2)
    public Boolean existAp;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.terminalCount = (Integer) value;
                break;
            case 2:
                this.existAp = (Boolean) value;
                break;
            default:
                break;
        }
    }
}
