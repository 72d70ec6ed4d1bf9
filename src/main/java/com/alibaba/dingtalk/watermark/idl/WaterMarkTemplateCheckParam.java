package com.alibaba.dingtalk.watermark.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class WaterMarkTemplateCheckParam implements Marshal {
    public WaterMarkTemplateCheckParam() {
    }

    @FieldId(1)
    public String cid;
    @FieldId(2)
    public String corpId;
    @FieldId(3)
    public String bizCode;
    @FieldId(4)
    public String formCode;
    @FieldId(5)
    public String waterMarkId;
}
