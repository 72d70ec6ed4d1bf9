/*
 * Plain holder of the cid, corp id and extra string parameters. The extra-params map is stored as
 * given, neither copied nor defaulted, so it may be null.
 */
package com.alibaba.dingtalk.watermark.model;

import java.util.Map;

/** How the unified camera entry opens the watermark camera. */
public class CustomWatermarkRequest {
    private String cid;
    private String corpId;
    private Map<String, String> extraParams;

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

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }
}
