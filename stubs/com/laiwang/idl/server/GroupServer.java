// Stands in for the IM group server behind the group RPCs: an in-process server that answers, per group the IM stand-in keeps, the organisations
// of its owner and members (as the contact server lists them), and keeps the groups upgraded to service groups.
package com.laiwang.idl.server;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.models.GroupOrgIdsObject;
import com.alibaba.android.dingtalkim.models.OrgIdNameObject;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileExtensionModel;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ServiceLocator2;

public final class GroupServer {
    public static final String ERR_NO_GROUP = "group_not_found";
    public static final String ERR_ORG = "org_not_allowed";
    public static final String ERR_PARAM = "err_parameter";

    private static final GroupServer INSTANCE = new GroupServer();

    private final Map<String, Long> serviceGroups = new ConcurrentHashMap<>();

    public static GroupServer getInstance() {
        return INSTANCE;
    }

    /** The organisations of group cid's owner and of its other members; null when the IM stand-in keeps no such group. */
    private static GroupOrgIdsObject groupOrgs(String cid) {
        ConversationImpl group = cid == null ? null : IMServer.getInstance().findConversation(cid);
        if (group == null) {
            return null;
        }
        GroupOrgIdsObject orgs = new GroupOrgIdsObject();
        orgs.ownerOrgIds = orgsOf(Collections.singletonList(group.getOwnerId()));
        List<Long> members = new ArrayList<>(group.getMembers());
        members.remove(Long.valueOf(group.getOwnerId()));
        orgs.memberOrgIds = orgsOf(members);
        return orgs;
    }

    /** The organisations the users are in, each once, as the contact server answers their profiles. */
    private static List<OrgIdNameObject> orgsOf(List<Long> uids) {
        final Map<Long, OrgIdNameObject> orgs = new LinkedHashMap<>();
        ServiceLocator2.getService(ContactIService.class).getUserProfiles(uids, new RequestHandler<List<UserProfileExtensionModel>>() {
            @Override
            public void onSuccess(List<UserProfileExtensionModel> profiles) {
                for (UserProfileExtensionModel profile : profiles) {
                    for (OrgEmployeeExtensionObject org : profile.orgEmployees == null
                            ? Collections.<OrgEmployeeExtensionObject>emptyList() : profile.orgEmployees) {
                        orgs.put(org.orgId, new OrgIdNameObject(org.orgId, org.orgDetail == null ? null : org.orgDetail.orgName));
                    }
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
            }
        });
        return new ArrayList<>(orgs.values());
    }

    /** The organisation group cid was upgraded under; null if it was not. */
    /** Forgets its records of groups (when the IM stand-in forgets the groups themselves). */
    public void clear() {
        serviceGroups.clear();
        cooperativeOrgs.clear();
        chatIds.clear();
    }

    public Long getServiceGroupOrg(String cid) {
        return cid == null ? null : serviceGroups.get(cid);
    }

    public void getUpgradeGroupOrgId(String cid, ApiEventListener<GroupOrgIdsObject> listener) {
        listener = unnamed.DevLogManager.getInstance().logRpc("/r/GroupServer/getUpgradeGroupOrgId", listener, cid);
        GroupOrgIdsObject orgs = groupOrgs(cid);
        if (orgs == null) {
            listener.onException(ERR_NO_GROUP, "group not found");
        } else {
            listener.onDataReceived(orgs);
        }
    }

    /** Upgrades group cid to a service group of orgId, which must be one of the owner's organisations. */
    public void upgradeToServiceGroup(String cid, long orgId, ApiEventListener<Void> listener) {
        listener = unnamed.DevLogManager.getInstance().logRpc("/r/GroupServer/upgradeToServiceGroup", listener, cid, orgId);
        GroupOrgIdsObject orgs = groupOrgs(cid);
        if (orgs == null) {
            listener.onException(ERR_NO_GROUP, "group not found");
            return;
        }
        for (OrgIdNameObject org : orgs.ownerOrgIds) {
            if (org != null && org.orgId == orgId) {
                serviceGroups.put(cid, orgId);
                listener.onDataReceived(null);
                return;
            }
        }
        listener.onException(ERR_ORG, "the group owner is not in this organization");
    }

    private final Map<String, List<Long>> cooperativeOrgs = new ConcurrentHashMap<>();

    /** The organisations group cid is shared by (main organisation first); null if never set. */
    public List<Long> getCooperativeOrgs(String cid) {
        return cid == null ? null : cooperativeOrgs.get(cid);
    }

    /** Makes group cid a cooperative group of the given organisations; the main one must be the owner's. */
    public void updateCooperativeOrgs(String cid, List<Long> orgIds, ApiEventListener<Void> listener) {
        listener = unnamed.DevLogManager.getInstance().logRpc("/r/GroupServer/updateCooperativeOrgs", listener, cid, orgIds);
        GroupOrgIdsObject orgs = groupOrgs(cid);
        if (orgs == null) {
            listener.onException(ERR_NO_GROUP, "group not found");
            return;
        }
        if (orgIds == null || orgIds.size() < 2) {
            listener.onException(ERR_ORG, "a cooperative group needs two organizations");
            return;
        }
        for (OrgIdNameObject org : orgs.ownerOrgIds) {
            if (org != null && org.orgId == orgIds.get(0)) {
                cooperativeOrgs.put(cid, new ArrayList<>(orgIds));
                listener.onDataReceived(null);
                return;
            }
        }
        listener.onException(ERR_ORG, "the group owner is not in this organization");
    }

    private final Map<String, String> chatIds = new ConcurrentHashMap<>();

    /** The chat id under which organisation orgId's apps know group cid; one is given out the first time it is asked for. */
    public void getChatIdByCid(long orgId, String cid, ApiEventListener<String> listener) {
        listener = unnamed.DevLogManager.getInstance().logRpc("/r/GroupServer/getChatIdByCid", listener, orgId, cid);
        if (orgId <= 0 || cid == null || cid.isEmpty()) {
            listener.onException(ERR_PARAM, "organization and group are needed");
            return;
        }
        String key = orgId + "/" + cid;
        String chatId = chatIds.get(key);
        if (chatId == null) {
            chatId = "chat" + orgId + "x" + (chatIds.size() + 1);
            chatIds.put(key, chatId);
        }
        listener.onDataReceived(chatId);
    }
}
