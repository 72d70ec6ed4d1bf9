package com.alibaba.dingtalk.watermark.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

public final class CHKWaterMarkPunchModel implements Marshal {
    public CHKWaterMarkPunchModel() {
    }

    @FieldId(1)
    public String shareUrl;
}
