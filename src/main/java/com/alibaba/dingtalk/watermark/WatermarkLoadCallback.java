package com.alibaba.dingtalk.watermark;

/** Told whether the watermark widget loaded. */
public interface WatermarkLoadCallback {
    void onLoadFinish();

    void onLoadError(String code, String message);
}
