package com.alibaba.android.dingtalkim.models;

import java.util.List;

/**
 * The organisations of a group's owner, and those of its members.
 */
public class GroupOrgIdsObject {
    public List<OrgIdNameObject> ownerOrgIds;
    public List<OrgIdNameObject> memberOrgIds;
}
