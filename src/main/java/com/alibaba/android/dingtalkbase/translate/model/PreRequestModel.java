package com.alibaba.android.dingtalkbase.translate.model;

/** Opens a real-time speech translation: the spoken language, the language wanted and the audio format. */
public class PreRequestModel {
    public String sourceLanguage;
    public String targetLanguage;
    public String audioFormat;
}
