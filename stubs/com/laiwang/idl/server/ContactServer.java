// Stands in for the contact server behind ContactIService: an in-process server that keeps the organisations (made here with createOrg, as the web team-creation page would, and joined with joinOrg) and their members, the users it created by mobile number, the organisations each user left (with the reason), each user's blacklist, special-follow list and friend requests, each organisation's application form and label groups; it answers a user's profile, and the user of a mobile number, from what it keeps.
package com.laiwang.idl.server;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.idl.UserProfileExtensionModel;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.fastjson.JSON;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ContactServer implements ContactIService {
    /** "uid/orgId" to the reason code and text given when leaving. */
    private final Map<String, String> leftOrgs = new ConcurrentHashMap<>();
    /** Mobile number to the uid of its user; new users are numbered from 10001. */
    private final Map<String, Long> usersByMobile = new ConcurrentHashMap<>();
    /** uid to the uids that user blocked, oldest first. */
    private final Map<Long, List<Long>> blacklists = new ConcurrentHashMap<>();
    /** "from/to" of each friend request sent, to its greeting. */
    private final Map<String, String> friendRequests = new ConcurrentHashMap<>();
    /** "from/to" of each friend request sent, to when it was sent or accepted (a rising count). */
    private final Map<String, Long> friendRequestTimes = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicLong clock = new java.util.concurrent.atomic.AtomicLong(System.currentTimeMillis());
    /** orgId to its join-application form items (JSON). */
    private final Map<Long, String> applyForms = new ConcurrentHashMap<>();
    /** uid to the uids that user follows specially, oldest first. */
    private final Map<Long, List<Long>> concerns = new ConcurrentHashMap<>();
    /** "orgId/groupId" to the organisation's label groups; ids are numbered from 1. */
    private final Map<String, com.alibaba.android.dingtalk.userbase.model.LabelGroupObject> labelGroups = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicLong nextLabelGroupId = new java.util.concurrent.atomic.AtomicLong(1);

    @Override
    public void leaveOrganization(Long orgId, Integer reasonCode, String reasonText, RequestHandler<UserProfileExtensionModel> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/leaveOrganization", handler, orgId, reasonCode, reasonText);
        if (orgId == null || orgId <= 0) {
            handler.onException("err_parameter", "Unknown organization", null);
            return;
        }
        long uid = UserContext.getInstance().getCurrentUid();
        Map<Long, OrgEmployeeExtensionObject> members = orgMembers.get(orgId);
        if (members == null || members.remove(uid) == null) {
            handler.onException("err_not_member", "You are not a member of this organization", null);
            return;
        }
        leftOrgs.put(uid + "/" + orgId, reasonCode + ":" + (reasonText == null ? "" : reasonText));
        handler.onSuccess(profile(uid));
    }

    @Override
    public void getUserProfiles(List<Long> uids, RequestHandler<List<UserProfileExtensionModel>> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/getUserProfiles", handler, uids);
        List<UserProfileExtensionModel> profiles = new ArrayList<>();
        if (uids != null) {
            for (Long uid : uids) {
                if (uid != null) {
                    profiles.add(profile(uid));
                }
            }
        }
        handler.onSuccess(profiles);
    }

    @Override
    public void listBlacklist(Integer offset, Integer size, RequestHandler<List<Long>> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/listBlacklist", handler, offset, size);
        handler.onSuccess(page(listOf(blacklists), offset, size));
    }

    @Override
    public void addToBlacklist(Long uid, RequestHandler<Boolean> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/addToBlacklist", handler, uid);
        add(listOf(blacklists), uid, "This user cannot be blocked", handler);
    }

    @Override
    public void removeFromBlacklist(Long uid, RequestHandler<Boolean> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/removeFromBlacklist", handler, uid);
        remove(listOf(blacklists), uid, handler);
    }

    @Override
    public void listConcerns(Integer offset, Integer size, RequestHandler<List<Long>> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/listConcerns", handler, offset, size);
        handler.onSuccess(page(listOf(concerns), offset, size));
    }

    @Override
    public void addConcern(Long uid, RequestHandler<Boolean> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/addConcern", handler, uid);
        add(listOf(concerns), uid, "This user cannot be followed", handler);
    }

    @Override
    public void removeConcern(Long uid, RequestHandler<Boolean> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/removeConcern", handler, uid);
        remove(listOf(concerns), uid, handler);
    }

    /** The signed-in user's list in the given map. */
    private static List<Long> listOf(Map<Long, List<Long>> lists) {
        return lists.computeIfAbsent(UserContext.getInstance().getCurrentUid(), k -> new ArrayList<>());
    }

    /** Newest first, from offset, at most size (20 when not given). */
    private static List<Long> page(List<Long> list, Integer offset, Integer size) {
        List<Long> page = new ArrayList<>();
        synchronized (list) {
            int from = offset == null ? 0 : Math.max(0, offset);
            for (int i = list.size() - 1 - from; i >= 0 && page.size() < (size == null ? 20 : size); i--) {
                page.add(list.get(i));
            }
        }
        return page;
    }

    private static void add(List<Long> list, Long uid, String refusal, RequestHandler<Boolean> handler) {
        if (uid == null || uid <= 0 || uid == UserContext.getInstance().getCurrentUid()) {
            handler.onException("err_parameter", refusal, null);
            return;
        }
        synchronized (list) {
            list.remove(uid);
            list.add(uid);
        }
        handler.onSuccess(Boolean.TRUE);
    }

    private static void remove(List<Long> list, Long uid, RequestHandler<Boolean> handler) {
        synchronized (list) {
            handler.onSuccess(list.remove(uid));
        }
    }

    /** orgId to the organisation; orgs are numbered from 1001. */
    private final Map<Long, OrgInfoObject> orgs = new ConcurrentHashMap<>();
    /** orgId to the organisation's members by uid. */
    private final Map<Long, Map<Long, OrgEmployeeExtensionObject>> orgMembers = new ConcurrentHashMap<>();
    /** uid to the name the user goes by (the name given when first made or joining). */
    private final Map<Long, String> nicks = new ConcurrentHashMap<>();

    /** Makes an organisation whose main admin is adminUid (named adminName in it); answers its id. */
    public long createOrg(String orgName, long adminUid, String adminName) {
        long orgId = 1001L + orgs.size();
        OrgInfoObject org = new OrgInfoObject();
        org.orgId = orgId;
        org.orgName = orgName;
        org.corpId = "corp" + orgId;
        org.mainAdminUid = adminUid;
        org.mainAdminName = adminName;
        orgs.put(orgId, org);
        orgMembers.put(orgId, new ConcurrentHashMap<>());
        joinOrg(orgId, adminUid, adminName).isAdmin = true;
        return orgId;
    }

    /** Adds user uid, named name, to the organisation; a user's first organisation is their main one. */
    public OrgEmployeeExtensionObject joinOrg(long orgId, long uid, String name) {
        OrgEmployeeExtensionObject member = new OrgEmployeeExtensionObject();
        member.orgId = orgId;
        member.uid = uid;
        member.orgUserName = name;
        member.isMainOrg = orgsOf(uid).isEmpty();
        member.empSetting = new com.alibaba.android.dingtalk.userbase.model.OrgEmpSettingObject();
        member.orgDetail = orgs.get(orgId);
        orgMembers.get(orgId).put(uid, member);
        nicks.putIfAbsent(uid, name);
        return member;
    }

    /** The user uid goes by name, unless already known by another. */
    public void nameUser(long uid, String name) {
        nicks.putIfAbsent(uid, name);
    }

    private List<OrgEmployeeExtensionObject> orgsOf(long uid) {
        List<OrgEmployeeExtensionObject> memberships = new ArrayList<>();
        for (Map<Long, OrgEmployeeExtensionObject> members : new java.util.TreeMap<>(orgMembers).values()) {
            OrgEmployeeExtensionObject member = members.get(uid);
            if (member != null) {
                // a copy, as the wire would carry it
                OrgEmployeeExtensionObject copy = JSON.parseObject(JSON.toJSONString(member), OrgEmployeeExtensionObject.class);
                copy.empSetting.shareMobile = isSharingMobile(uid, member.orgId);
                memberships.add(copy);
            }
        }
        return memberships;
    }

    private UserProfileExtensionModel profile(long uid) {
        UserProfileExtensionModel profile = new UserProfileExtensionModel();
        profile.uid = uid;
        profile.nick = nicks.get(uid);
        for (Map.Entry<String, Long> user : usersByMobile.entrySet()) {
            if (user.getValue() == uid) {
                profile.mobile = user.getKey();
            }
        }
        profile.orgEmployees = orgsOf(uid);
        // the account id and the extension are the user server's (the same back end)
        Object users = unnamed.ServiceLocator2.getService(com.alibaba.android.user.idl.services.UserIService.class);
        if (users instanceof UserServer) {
            profile.dingTalkId = ((UserServer) users).dingTalkIdOf(uid);
            profile.extension = ((UserServer) users).extensionOf(uid);
        }
        return profile;
    }

    @Override
    public void createUsersByMobiles(List<String> mobiles, RequestHandler<List<Long>> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/createUsersByMobiles", handler, mobiles);
        if (mobiles == null || mobiles.isEmpty()) {
            handler.onException("err_parameter", "No mobile numbers given", null);
            return;
        }
        List<Long> uids = new ArrayList<>();
        synchronized (usersByMobile) {
            for (String mobile : mobiles) {
                if (mobile == null || mobile.trim().isEmpty()) {
                    handler.onException("err_parameter", "A mobile number is empty", null);
                    return;
                }
                Long uid = usersByMobile.get(mobile.trim());
                if (uid == null) {
                    uid = 10001L + usersByMobile.size();
                    usersByMobile.put(mobile.trim(), uid);
                }
                uids.add(uid);
            }
        }
        handler.onSuccess(uids);
    }

    @Override
    public void getUserByMobile(String mobile, RequestHandler<Long> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/getUserByMobile", handler, mobile);
        Long uid = mobile == null ? null : usersByMobile.get(mobile.trim());
        if (uid == null) {
            handler.onException("err_not_found", "No user has this mobile number", null);
            return;
        }
        handler.onSuccess(uid);
    }

    @Override
    public void sendFriendRequest(Long uid, String message, RequestHandler<Boolean> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/sendFriendRequest", handler, uid, message);
        long me = UserContext.getInstance().getCurrentUid();
        if (uid == null || uid <= 0 || uid == me) {
            handler.onException("err_parameter", "This user cannot be added", null);
            return;
        }
        friendRequests.put(me + "/" + uid, message == null ? "" : message);
        friendRequestTimes.put(me + "/" + uid, clock.incrementAndGet());
        handler.onSuccess(Boolean.TRUE);
    }

    @Override
    public void updateOrgApplyForm(com.alibaba.android.dingtalk.userbase.idl.OrgApplyFormModel form,
                                   RequestHandler<com.alibaba.android.dingtalk.userbase.idl.OrgApplyFormModel> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/updateOrgApplyForm", handler, form);
        if (form == null || form.orgId == null || form.orgId <= 0) {
            handler.onException("err_parameter", "Unknown organization", null);
            return;
        }
        applyForms.put(form.orgId, form.itemsJson == null ? "[]" : form.itemsJson);
        com.alibaba.android.dingtalk.userbase.idl.OrgApplyFormModel kept = new com.alibaba.android.dingtalk.userbase.idl.OrgApplyFormModel();
        kept.orgId = form.orgId;
        kept.itemsJson = applyForms.get(form.orgId);
        handler.onSuccess(kept);
    }

    /** No organisation structure is kept here, so no department is known. */
    @Override
    public void getDeptInfoList(List<com.alibaba.android.dingtalk.userbase.idl.OrgDeptModel> depts,
                                RequestHandler<List<com.alibaba.android.dingtalk.userbase.idl.OrgDeptModel>> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/getDeptInfoList", handler, depts);
        handler.onSuccess(new ArrayList<>());
    }

    /** No dynamic elements are configured here. */
    @Override
    public void getDynamicOrgInfoList(RequestHandler<List<com.alibaba.android.dingtalk.userbase.idl.DynamicElementModel>> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/getDynamicOrgInfoList", handler);
        handler.onSuccess(new ArrayList<>());
    }

    @Override
    public void saveOrUpdateLabelGroup(Long orgId, Integer type, com.alibaba.android.dingtalk.userbase.model.LabelGroupObject group,
                                       RequestHandler<com.alibaba.android.dingtalk.userbase.model.LabelGroupObject> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/saveOrUpdateLabelGroup", handler, orgId, type, group);
        if (group == null || group.name == null || group.name.trim().isEmpty()) {
            handler.onException("err_parameter", "The group needs a name", null);
            return;
        }
        if (group.id > 0 && !labelGroups.containsKey(orgId + "/" + group.id)) {
            handler.onException("err_not_found", "No such label group", null);
            return;
        }
        com.alibaba.android.dingtalk.userbase.model.LabelGroupObject kept = new com.alibaba.android.dingtalk.userbase.model.LabelGroupObject();
        kept.id = group.id > 0 ? group.id : nextLabelGroupId.getAndIncrement();
        kept.name = group.name;
        kept.color = group.color;
        kept.labels = group.labels == null ? new ArrayList<>() : new ArrayList<>(group.labels);
        labelGroups.put(orgId + "/" + kept.id, kept);
        handler.onSuccess(kept);
    }

    @Override
    public void deleteLabelGroup(Long orgId, Long groupId, RequestHandler<Void> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/deleteLabelGroup", handler, orgId, groupId);
        if (labelGroups.remove(orgId + "/" + groupId) == null) {
            handler.onException("err_not_found", "No such label group", null);
            return;
        }
        handler.onSuccess(null);
    }

    /** Two users are friends once each has sent the other a friend request. */
    @Override
    public void listFriends(RequestHandler<List<Long>> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/listFriends", handler);
        handler.onSuccess(friendsOf(UserContext.getInstance().getCurrentUid()));
    }

    private List<Long> friendsOf(long me) {
        List<Long> friends = new ArrayList<>();
        for (String key : friendRequests.keySet()) {
            String[] fromTo = key.split("/");
            if (fromTo[0].equals(String.valueOf(me)) && friendRequests.containsKey(fromTo[1] + "/" + me)) {
                friends.add(Long.parseLong(fromTo[1]));
            }
        }
        return friends;
    }

    @Override
    public void listContacts(Long orgId, RequestHandler<List<Long>> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/listContacts", handler, orgId);
        long me = UserContext.getInstance().getCurrentUid();
        java.util.Set<Long> contacts = new java.util.LinkedHashSet<>();
        if (orgId == null || orgId == 0) {
            contacts.addAll(friendsOf(me));
        }
        for (Map.Entry<Long, Map<Long, OrgEmployeeExtensionObject>> org : new java.util.TreeMap<>(orgMembers).entrySet()) {
            if ((orgId == null || orgId == 0 || org.getKey().equals(orgId)) && org.getValue().containsKey(me)) {
                contacts.addAll(new java.util.TreeSet<>(org.getValue().keySet()));
            }
        }
        contacts.remove(me);
        handler.onSuccess(new ArrayList<>(contacts));
    }

    /** Requests to the signed-in user, newest first, each with its sender's profile; one is accepted once the user asked back. */
    @Override
    public void listFriendRequests(Integer offset, Integer size,
                                   RequestHandler<List<com.alibaba.android.dingtalk.userbase.model.FriendRequestObject>> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/listFriendRequests", handler, offset, size);
        long me = UserContext.getInstance().getCurrentUid();
        List<com.alibaba.android.dingtalk.userbase.model.FriendRequestObject> all = new ArrayList<>();
        for (Map.Entry<String, String> entry : friendRequests.entrySet()) {
            String[] fromTo = entry.getKey().split("/");
            if (!fromTo[1].equals(String.valueOf(me))) {
                continue;
            }
            com.alibaba.android.dingtalk.userbase.model.FriendRequestObject request = new com.alibaba.android.dingtalk.userbase.model.FriendRequestObject();
            request.uid = Long.parseLong(fromTo[0]);
            request.userProfileObject = com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject.fromIdl(profile(request.uid));
            request.friendUid = me;
            request.remark = entry.getValue();
            Long answeredAt = friendRequestTimes.get(me + "/" + fromTo[0]);
            Long sentAt = friendRequestTimes.get(entry.getKey());
            request.status = answeredAt != null
                    ? com.alibaba.android.dingtalk.userbase.model.FriendRequestObject.FriendRequestStatus.ACCEPTED
                    : com.alibaba.android.dingtalk.userbase.model.FriendRequestObject.FriendRequestStatus.WAITING;
            request.modifyAt = sentAt == null ? 0L : sentAt;
            all.add(request);
        }
        all.sort((a, b) -> Long.compare(b.modifyAt, a.modifyAt));
        int from = offset == null ? 0 : Math.max(0, offset);
        int to = Math.min(all.size(), from + (size == null ? 20 : size));
        handler.onSuccess(from >= to ? new ArrayList<>() : new ArrayList<>(all.subList(from, to)));
    }

    @Override
    public void acceptFriendRequest(Long uid, RequestHandler<Boolean> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/acceptFriendRequest", handler, uid);
        long me = UserContext.getInstance().getCurrentUid();
        if (uid == null || !friendRequests.containsKey(uid + "/" + me)) {
            handler.onException("err_not_found", "No such friend request", null);
            return;
        }
        friendRequests.putIfAbsent(me + "/" + uid, "");
        friendRequestTimes.putIfAbsent(me + "/" + uid, clock.incrementAndGet());
        handler.onSuccess(Boolean.TRUE);
    }

    /** "uid/orgId" to whether that user shares their mobile number with the organisation. */
    private final Map<String, Boolean> shareMobile = new ConcurrentHashMap<>();

    @Override
    public void setEmpShareMobileSwitch(Long orgId, Boolean share, RequestHandler<Void> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ContactIService/setEmpShareMobileSwitch", handler, orgId, share);
        if (orgId == null || orgId <= 0 || share == null) {
            handler.onException("err_parameter", "No organisation or switch given", null);
            return;
        }
        shareMobile.put(UserContext.getInstance().getCurrentUid() + "/" + orgId, share);
        handler.onSuccess(null);
    }

    /** Whether the user shares their mobile number with the organisation. */
    public boolean isSharingMobile(long uid, long orgId) {
        return Boolean.TRUE.equals(shareMobile.get(uid + "/" + orgId));
    }
}
