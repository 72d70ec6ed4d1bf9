package com.alibaba.android.dingtalkim.models.idl;

/** The message the recommended emotions answer: its text, id and conversation. */
public class AIRecommendedEmotionsAtMeRequestModel {
    public String atMeText;
    public Long messageId;
    public String cid;
    /** Whether animated emotions may be recommended too. */
    public Boolean rspDynamicEmotions;
    /** Whether the recommendation is kept with the message for the user's other devices. */
    public Boolean syncToMultiDev;
}
