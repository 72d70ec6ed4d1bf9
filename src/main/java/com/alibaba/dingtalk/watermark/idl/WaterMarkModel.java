package com.alibaba.dingtalk.watermark.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class WaterMarkModel implements Marshal {
    public WaterMarkModel() {
    }

    @FieldId(1)
    public String mediaIdV1;
    @FieldId(2)
    public String mediaIdV2;
}
