package com.alibaba.android.dingtalk.ads.base.models;

/** How a position looks: its style type (AdsStyleType), red point, number, texts and picture. */
public class AdsPositionStyleObject {
    public int type;
    public boolean redPoint;
    public int number;
    public String text;
    public String actText;
    public String mediaId;
}
