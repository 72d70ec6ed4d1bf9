/*
 * Carries a watermark's two media ids, mediaIdV1 and mediaIdV2, as strings.
 */
package com.alibaba.dingtalk.watermark.idl;


public final class WaterMarkModel {
    public WaterMarkModel() {
    }

    public String mediaIdV1;
    public String mediaIdV2;
}
