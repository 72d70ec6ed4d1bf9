package com.alibaba.android.user.contact.tags;

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;

/** The organisation whose tags a page shows, and which page it is. */
public class OrgTagObject {
    public enum BizScene {
        SCENE_ORG_INFO,
        SCENE_MY_ORG_INFO
    }

    public final BizScene scene;
    public final OrgEmployeeExtensionObject employee;

    public OrgTagObject(BizScene scene, OrgEmployeeExtensionObject employee) {
        this.scene = scene;
        this.employee = employee;
    }
}
