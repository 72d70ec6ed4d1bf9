package com.alibaba.android.dingtalkbase.translate.model;

/** The opened translation: the session the fragments go to. */
public class PreResponseModel {
    public String sessionId;
    public String sourceLanguage;
    public String targetLanguage;
}
