package com.alibaba.dingtalk.cspace.functions.permission;

import java.io.Serializable;

/**
 * What the permission-setting screen works on: the space, the folder and the conversation it came from.
 */
public class PermissionSettingArgs implements Serializable {
    public String orgId;
    public String spaceId;
    public String folderId;
    public String cid;
    public int spaceType;
}
