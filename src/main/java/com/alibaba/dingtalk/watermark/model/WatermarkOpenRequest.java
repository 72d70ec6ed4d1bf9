/*
 * Plain bean carrying a page's request to open the watermark camera. It holds the cid, corp id,
 * biz code, extend data map, a default watermark id and the callback id the answer returns under.
 * Fields are stored as given, without copying or checks.
 */
package com.alibaba.dingtalk.watermark.model;

import java.util.Map;

/** How a page opens the watermark camera (from the JS API). */
public class WatermarkOpenRequest {
    private String cid;
    private String corpId;
    private String bizCode;
    /**
     * Defaults to true, so a request that never calls setNeedCheckIn still asks for check-in; only
     * an explicit false turns it off.
     */
    private boolean needCheckIn = true;
    private Map<String, String> extendData;
    private String defaultWatermarkId;
    private String callbackId;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public boolean getNeedCheckIn() {
        return needCheckIn;
    }

    public void setNeedCheckIn(boolean needCheckIn) {
        this.needCheckIn = needCheckIn;
    }

    public Map<String, String> getExtendData() {
        return extendData;
    }

    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }

    public String getDefaultWatermarkId() {
        return defaultWatermarkId;
    }

    public void setDefaultWatermarkId(String defaultWatermarkId) {
        this.defaultWatermarkId = defaultWatermarkId;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }
}
