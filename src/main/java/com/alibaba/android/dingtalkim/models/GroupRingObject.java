package com.alibaba.android.dingtalkim.models;

import java.io.Serializable;

/** A ring sound a group can play for its messages. */
public class GroupRingObject implements Serializable {
    public String ringId;
    public String ringName;
}
