package com.alibaba.android.dingtalk.circle.profession.idl.model;

/** A request to follow one workmate. */
public class MateFollowRequest {
    public Long uid;
}
