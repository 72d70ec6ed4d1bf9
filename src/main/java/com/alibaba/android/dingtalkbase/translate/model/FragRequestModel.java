package com.alibaba.android.dingtalkbase.translate.model;

/** One audio fragment of a session, by its index (from 0). */
public class FragRequestModel {
    public String sessionId;
    public Integer index;
    public byte[] data;
}
