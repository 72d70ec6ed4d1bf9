package com.alibaba.android.dingtalk.userbase.select;

import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;

/** A view that offers the user's organisations to choose from. */
public interface IOrgSelectView {

    /** One organisation offered for selection. */
    class OrgSelectObject {
        public OrgInfoObject orgInfo;

        public OrgSelectObject(OrgInfoObject orgInfo) {
            this.orgInfo = orgInfo;
        }
    }
}
