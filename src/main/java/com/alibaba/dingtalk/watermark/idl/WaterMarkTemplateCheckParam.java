/*
 * Keys of a watermark template check: cid, corp id, biz code, form code and watermark id.
 */
package com.alibaba.dingtalk.watermark.idl;


public final class WaterMarkTemplateCheckParam {
    public WaterMarkTemplateCheckParam() {
    }

    public String cid;
    public String corpId;
    public String bizCode;
    public String formCode;
    public String waterMarkId;
}
