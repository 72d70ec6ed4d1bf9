package com.alibaba.android.dingtalkim.models;

import com.alibaba.android.dingtalkbase.widgets.views.Emotion.IBaseEmotion;

import java.io.Serializable;

/**
 * One AI emoji the user made: the media id of its picture and, when the picture needs
 * authorisation, the authorised media id.
 */
public class EmotionTemplateObject implements IBaseEmotion, Serializable {
    private static final long serialVersionUID = 1L;

    public String mediaId;
    public String authMediaId;
}
