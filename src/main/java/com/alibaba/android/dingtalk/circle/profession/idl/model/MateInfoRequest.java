package com.alibaba.android.dingtalk.circle.profession.idl.model;

/** A page request of the user's workmates: from cursor on, size of them, with their profiles or not. */
public class MateInfoRequest {
    public Long cursor;
    public Integer size;
    public Boolean attachProfile;
}
