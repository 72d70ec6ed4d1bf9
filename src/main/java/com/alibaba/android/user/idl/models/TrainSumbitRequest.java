package com.alibaba.android.user.idl.models;

import java.util.List;

/** Wire model of the AI avatar service: a motion avatar to make from pictures and a prompt. */
public class TrainSumbitRequest {
    public List<String> uploadImgs;
    public String prompt;
    public String trainModel;
    public String styleCode;
}
