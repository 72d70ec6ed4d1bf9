// Stands in for the attendance server behind CHKCommonIService: an in-process stand-in that keeps the
// watermark templates put into it and the photo check-ins it is sent.
package com.laiwang.idl.server;

import android.text.TextUtils;

import com.alibaba.dingtalk.watermark.client.CHKCommonIService;
import com.alibaba.dingtalk.watermark.idl.CHKWaterMarkPunchModel;
import com.alibaba.dingtalk.watermark.idl.CHKWaterMarkPunchParam;
import com.alibaba.dingtalk.watermark.idl.WaterMarkSingleTemplateWithLayout;
import com.alibaba.dingtalk.watermark.idl.WaterMarkTemplateCheckParam;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CHKCommonServer implements CHKCommonIService {
    public static final String ERR_PARAM = "400";

    private final Map<String, WaterMarkSingleTemplateWithLayout> templates = new ConcurrentHashMap<>();
    public final List<CHKWaterMarkPunchParam> checkIns = new ArrayList<>();

    public void removeTemplate(String waterMarkId) {
        templates.remove(waterMarkId);
    }

    @Override
    public void checkWaterMarkTemplateExist(WaterMarkTemplateCheckParam param, RequestHandler<WaterMarkSingleTemplateWithLayout> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/CHKCommonIService/checkWaterMarkTemplateExist", callback, param);
        if (param == null || TextUtils.isEmpty(param.waterMarkId)) {
            callback.onException(ERR_PARAM, "waterMarkId missing", null);
            return;
        }
        callback.onSuccess(templates.get(param.waterMarkId));
    }

    @Override
    public void waterMarkCheckIn(CHKWaterMarkPunchParam param, RequestHandler<Boolean> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/CHKCommonIService/waterMarkCheckIn", callback, param);
        if (!keep(param, callback)) {
            return;
        }
        callback.onSuccess(Boolean.TRUE);
    }

    @Override
    public void waterMarkCheckInV2(CHKWaterMarkPunchParam param, RequestHandler<CHKWaterMarkPunchModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/CHKCommonIService/waterMarkCheckInV2", callback, param);
        if (!keep(param, callback)) {
            return;
        }
        callback.onSuccess(new CHKWaterMarkPunchModel());
    }

    /** A check-in needs the photo (waterMarkModel with a media id); a kept one counts. */
    private boolean keep(CHKWaterMarkPunchParam param, RequestHandler<?> callback) {
        if (param == null || param.waterMarkModel == null
                || (TextUtils.isEmpty(param.waterMarkModel.mediaIdV1) && TextUtils.isEmpty(param.waterMarkModel.mediaIdV2))) {
            callback.onException(ERR_PARAM, "photo missing", null);
            return false;
        }
        synchronized (checkIns) {
            checkIns.add(param);
        }
        return true;
    }
}
