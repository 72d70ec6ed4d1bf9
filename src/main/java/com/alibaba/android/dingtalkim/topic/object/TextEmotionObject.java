package com.alibaba.android.dingtalkim.topic.object;

import java.io.Serializable;
import java.util.Map;

/**
 * A text emotion: its id, text, background and the extension sent with it.
 */
public class TextEmotionObject implements Serializable {
    public long emotionId;
    public String text;
    public String backgroundId;
    public int benefitType;
    public Map<String, String> extension;
}
