package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** A request to pick connections: page title, the most that may be picked (0 no limit), mode and the caller's tag. */
public class SelectConnectionObject implements Serializable {
    public String title;
    public int max;
    public int chooseMode;
    public String tag;
}
