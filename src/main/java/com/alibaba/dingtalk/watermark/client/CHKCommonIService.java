package com.alibaba.dingtalk.watermark.client;

import com.alibaba.dingtalk.watermark.idl.CHKWaterMarkPunchModel;
import com.alibaba.dingtalk.watermark.idl.CHKWaterMarkPunchParam;
import com.alibaba.dingtalk.watermark.idl.WaterMarkSingleTemplateWithLayout;
import com.alibaba.dingtalk.watermark.idl.WaterMarkTemplateCheckParam;
import com.laiwang.idl.client.RequestHandler;

/** The attendance server's watermark calls: template check and the photo check-in. */
public interface CHKCommonIService {
    /** The template param names, or null when it no longer exists. */
    void checkWaterMarkTemplateExist(WaterMarkTemplateCheckParam param, RequestHandler<WaterMarkSingleTemplateWithLayout> callback);

    void waterMarkCheckIn(CHKWaterMarkPunchParam param, RequestHandler<Boolean> callback);

    /** Check-in that may answer a page to share the result on. */
    void waterMarkCheckInV2(CHKWaterMarkPunchParam param, RequestHandler<CHKWaterMarkPunchModel> callback);
}
