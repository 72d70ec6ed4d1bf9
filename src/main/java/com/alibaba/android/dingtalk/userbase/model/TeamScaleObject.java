package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/**
 * One team-size option offered when creating an organisation.
 */
public class TeamScaleObject implements Serializable {
    public int id;
    public String text;
}
