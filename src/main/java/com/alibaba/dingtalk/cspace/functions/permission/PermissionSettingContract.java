/*
 * Defines the view and presenter pair for the permission-setting screen. The view side receives
 * state to draw: the organization-member switch, safe mode, link share, permission mode, the ACL
 * member list and progress. It also supplies the member-picking request code. The presenter side
 * takes user actions such as adding or removing members, toggling safe mode and group-wide
 * editing, and loading or changing link-share ACLs. It also exposes the space, folder and
 * conversation identifiers.
 */
package com.alibaba.dingtalk.cspace.functions.permission;

import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.bizframework.presenter.BasePresenter;
import com.alibaba.android.dingtalkbase.bizframework.view.BaseView;
import com.alibaba.android.dingtalkim.base.model.MessageRecipientDataObject;
import com.alibaba.dingtalk.cspace.model.CSpaceLinkShareAclResultObject;

import java.util.List;

import unnamed.AclMember;

public interface PermissionSettingContract {

    /**
     * Bound to a PermissionSettingPresenter through the BaseView type parameter.
     */
    interface PermissionSettingView extends BaseView<PermissionSettingPresenter> {

        void updateOrgMemberView(boolean check);

        /**
         * Takes two flags: whether the safe-mode row is shown and whether it is checked.
         */
        void updateSafeModeView(boolean show, boolean check);

        void updateLinkView(CSpaceLinkShareAclResultObject linkShareAcl);

        void updatePermissionSettingMode(int mode);

        void showAclMembers(List<AclMember> aclDatas);

        void notifyUpdate();

        void showProcessing(int reqCode);

        void dismissProcessing();

        String getChooseMemberRequestCode();

    }

    /**
     * Its members fall into three kinds: actions that change membership or settings, setters for
     * local flags, and getters for identifiers and link-share state. setLinkShareAcl is overloaded
     * to take either a role string or a whole result object.
     */
    interface PermissionSettingPresenter extends BasePresenter {

        /**
         * 添加组织员工
         */
        void addOrgMember();

        /**
         * 删除组织员工
         */
        void deleteOrgMember();

        /**
         * 设置是否是安全模式
         * @param safeMode : true 是否安全模式
         */
        void onSetSafeMode(String orgId, String spaceId, String folderId, boolean safeMode);

        /**
         * 设置是否是安全模式
         */
        void setSafeMode(boolean mode);

        /**
         * 设置页面跳转到安全模式设置页面
         */
        void toSetSafeMode();

        /**
         * 设置群内成员是否均可编辑
         */
        void setGroupAllUserEdit(boolean groupEdit);


        /**
         * 删除Acl成员
         */
        void deleteAclMemberFromGroups(AclMember aclMember);

        /**
         * 修改Acl成员
         */
        void modifyAclMember(long groupId, AclMember aclMember);

        /**
         * 跳转选择成员
         */
        void toChooseMembers(int requestCode, int chooseMemberMode);

        /**
         * 添加对应的用户信息
         */
        void addUsers(List<UserIdentityObject> users);

        /**
         * 添加部门信息
         */
        void addDepts(List<OrgDeptObject> depts);

        /**
         * 添加群信息
         */
        void addConversations(List<MessageRecipientDataObject> convDatas);

        /**
         * 获取对应的扩展Acl成员
         */
        AclMember getExtendAclMember(String dentryObjectKey);

        /**
         * 获取空间ID
         *
         * @return id
         */
        String getSpaceId();

        /**
         * 获取空间类型
         */
        int getSpaceType();

        /**
         * 获取文件夹ID
         *
         * @return id
         */
        String getFolderId();

        /**
         * 获取会话ID
         * @return id
         */
        String getCid();

        /**
         * 加载已添加的权限人员
         */
        void loadAclMembers();

        /**
         * 获取链接分享的ACL信息
         */
        void getLinkShareAcl();

        /**
         * 设置链接分享的ACL信息
         */
        void setLinkShareAcl(String role);

        /**
         * 设置链接分享的ACL信息
         */
        void setLinkShareAcl(CSpaceLinkShareAclResultObject linkShareAclObject);

        /**
         * 获取链接分享的ACL信息
         */
        CSpaceLinkShareAclResultObject getLinkShareAclResultObject();
    }
}
