package com.alibaba.android.dingtalk.livebase.model;

import java.io.Serializable;

/** The AI answer panel of a replay: its text and the page it opens. */
public class AiAnswerInfoObject implements Serializable {
    public String text;
    public String jumpUrl;
}
