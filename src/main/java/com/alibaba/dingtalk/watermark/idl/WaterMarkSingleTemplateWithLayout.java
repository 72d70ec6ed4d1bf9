package com.alibaba.dingtalk.watermark.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.Map;

public final class WaterMarkSingleTemplateWithLayout implements Marshal {
    public WaterMarkSingleTemplateWithLayout() {
    }

    @FieldId(1)
    public String waterMarkId;
    @FieldId(2)
    public String miniAppId;
    @FieldId(3)
    public String widgetName;
    @FieldId(4)
    public String formCode;
    @FieldId(5)
    public String width;
    @FieldId(6)
    public Map<String, String> formKeyValueMap;
}
