package com.alibaba.android.dingtalkim.base.model;

import java.io.Serializable;

/**
 * One emotion the user keeps among their favourites: its id, its picture's media id and address.
 */
public class EmotionDetailObject implements Serializable {
    public long emotionId;
    public String mediaId;
    public String url;
    /** 1 for a super emotion, which needs the VIP benefit; 0 for any. */
    public int benefitType;
    /** Whether a super emotion may be sent without the benefit, as a try-out. */
    public boolean canTryOut;

    @Override
    public boolean equals(Object o) {
        return o instanceof EmotionDetailObject && ((EmotionDetailObject) o).emotionId == emotionId;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(emotionId).hashCode();
    }
}
