package com.alibaba.dingtalk.watermark.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.List;

public final class CHKWaterMarkPunchParam implements Marshal {
    public CHKWaterMarkPunchParam() {
    }

    @FieldId(1)
    public String bizCode;
    @FieldId(2)
    public String sceneCode;
    @FieldId(3)
    public String cid;
    @FieldId(4)
    public String corpId;
    @FieldId(5)
    public String formCode;
    @FieldId(6)
    public List<CheckInFormDataParam> formDataLists;
    @FieldId(7)
    public PositionDataModel positionDataModel;
    @FieldId(8)
    public WaterMarkModel waterMarkModel;
    @FieldId(9)
    public String extraInfo;
    @FieldId(10)
    public String waterMarkSource;
}
