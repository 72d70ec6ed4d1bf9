/*
 * Carries a watermark check-in request: codes, chat and corp ids, form entries, position and
 * watermark models, plus extra info and source.
 */
package com.alibaba.dingtalk.watermark.idl;

import java.util.List;

public final class CHKWaterMarkPunchParam {
    public CHKWaterMarkPunchParam() {
    }

    public String bizCode;
    public String sceneCode;
    public String cid;
    public String corpId;
    public String formCode;
    public List<CheckInFormDataParam> formDataLists;
    public PositionDataModel positionDataModel;
    public WaterMarkModel waterMarkModel;
    public String extraInfo;
    public String waterMarkSource;
}
