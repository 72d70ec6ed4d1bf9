package com.alibaba.android.user.idl.models;

/** Wire model of the AI avatar service: the batch a submitted making runs as, and its status. */
public class TrainSubmitResponse {
    public String batchId;
    public String status;
}
