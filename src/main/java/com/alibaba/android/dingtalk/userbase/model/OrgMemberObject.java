package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/**
 * A member being set up for a new organisation: name, position and whether they manage it.
 */
public class OrgMemberObject implements Serializable {
    public String name;
    public String jobDesc;
    public String jobName;
    public boolean isCustomJobPosition;
    public boolean isAdmin;
}
