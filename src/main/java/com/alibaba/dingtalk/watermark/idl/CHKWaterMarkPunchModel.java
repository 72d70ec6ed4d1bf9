/*
 * Holds the check-in answer's shareUrl, null until set.
 */
package com.alibaba.dingtalk.watermark.idl;


public final class CHKWaterMarkPunchModel {
    public CHKWaterMarkPunchModel() {
    }

    public String shareUrl;
}
