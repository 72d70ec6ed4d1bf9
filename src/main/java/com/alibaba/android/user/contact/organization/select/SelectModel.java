package com.alibaba.android.user.contact.organization.select;

import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;

/**
 * One row of the selection: a department, a person or a group chosen (isClick: chosen here, so it
 * can be removed; otherwise required by the caller), or a divider.
 */
public class SelectModel {
    public OrgDeptObject orgDeptObject;
    public UserIdentityObject userObject;
    public DingtalkConversation groupObject;
    public boolean isClick;
    public boolean isDivider;

    public SelectModel(OrgDeptObject dept, Boolean isClick) {
        this.orgDeptObject = dept;
        this.isClick = isClick != null && isClick;
    }

    public SelectModel(UserIdentityObject user, boolean isClick) {
        this.userObject = user;
        this.isClick = isClick;
    }

    public SelectModel(DingtalkConversation group, boolean isClick) {
        this.groupObject = group;
        this.isClick = isClick;
    }

    public SelectModel(boolean isDivider) {
        this.isDivider = isDivider;
    }
}
