package com.alibaba.android.dingtalkim.topic.model;

/**
 * A text emotion to make: its text, background and the benefit it needs (null when not given).
 */
public class TextEmotionCreateRequest {
    public String text;
    public String backgroundId;
    public Integer benefitType;
}
