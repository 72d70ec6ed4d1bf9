package com.alibaba.dingtalk.watermark.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class CheckInFormDataParam implements Marshal {
    public CheckInFormDataParam() {
    }

    @FieldId(1)
    public String bizAlias;
    @FieldId(2)
    public String componentType;
    @FieldId(3)
    public String extendValue;
    @FieldId(4)
    public String key;
    @FieldId(5)
    public String label;
    @FieldId(6)
    public String value;
}
