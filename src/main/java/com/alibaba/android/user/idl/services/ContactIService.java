package com.alibaba.android.user.idl.services;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileExtensionModel;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

import java.util.List;

/**
 * Client of the contact service.
 */
public interface ContactIService extends SClient {
    /** Leaves the organisation for the given reason; answers the user's updated profile. */
    void leaveOrganization(Long orgId, Integer reasonCode, String reasonText, RequestHandler<UserProfileExtensionModel> handler);

    /** The profiles of the given users, in the order asked. */
    void getUserProfiles(List<Long> uids, RequestHandler<List<UserProfileExtensionModel>> handler);

    /** One page (from offset, at most size) of the users the signed-in user blocked, newest first. */
    void listBlacklist(Integer offset, Integer size, RequestHandler<List<Long>> handler);

    void addToBlacklist(Long uid, RequestHandler<Boolean> handler);

    void removeFromBlacklist(Long uid, RequestHandler<Boolean> handler);

    /** The users with these mobile numbers, created when new; answers their uids in the same order. */
    void createUsersByMobiles(List<String> mobiles, RequestHandler<List<Long>> handler);

    /** One page (from offset, at most size) of the users the signed-in user follows specially, newest first. */
    void listConcerns(Integer offset, Integer size, RequestHandler<List<Long>> handler);

    void addConcern(Long uid, RequestHandler<Boolean> handler);

    void removeConcern(Long uid, RequestHandler<Boolean> handler);

    /** The user (uid) with this mobile number; fails with err_not_found when nobody has it. */
    void getUserByMobile(String mobile, RequestHandler<Long> handler);

    /** Asks the user uid to become the signed-in user's friend, with a greeting. */
    void sendFriendRequest(Long uid, String message, RequestHandler<Boolean> handler);

    /** Replaces the organisation's join-application form; answers the form as kept. */
    void updateOrgApplyForm(com.alibaba.android.dingtalk.userbase.idl.OrgApplyFormModel form, RequestHandler<com.alibaba.android.dingtalk.userbase.idl.OrgApplyFormModel> handler);

    /** The named departments, for the given ones; departments the service does not know are left out. */
    void getDeptInfoList(List<com.alibaba.android.dingtalk.userbase.idl.OrgDeptModel> depts, RequestHandler<List<com.alibaba.android.dingtalk.userbase.idl.OrgDeptModel>> handler);

    /** The dynamic elements of the signed-in user's contacts page (element id, JSON data). */
    void getDynamicOrgInfoList(RequestHandler<List<com.alibaba.android.dingtalk.userbase.idl.DynamicElementModel>> handler);

    /** Creates (id 0) or replaces the organisation's label group; answers the group as kept, with its id. */
    void saveOrUpdateLabelGroup(Long orgId, Integer type, com.alibaba.android.dingtalk.userbase.model.LabelGroupObject group,
                                RequestHandler<com.alibaba.android.dingtalk.userbase.model.LabelGroupObject> handler);

    void deleteLabelGroup(Long orgId, Long groupId, RequestHandler<Void> handler);

    /**
     * Whom the signed-in user may pick (uids, not the user): the members of organisation orgId, or,
     * with 0, their friends and the members of all their organisations.
     */
    void listContacts(Long orgId, RequestHandler<List<Long>> handler);

    /** The signed-in user's friends (uids). */
    void listFriends(RequestHandler<List<Long>> handler);

    /** One page (from offset, at most size) of the friend requests sent to the signed-in user, newest first. */
    void listFriendRequests(Integer offset, Integer size, RequestHandler<List<com.alibaba.android.dingtalk.userbase.model.FriendRequestObject>> handler);

    /** Accepts the friend request that uid sent to the signed-in user: the two become friends. */
    void acceptFriendRequest(Long uid, RequestHandler<Boolean> handler);

    /** Shares (or stops sharing) the signed-in user's mobile number with the organisation. */
    void setEmpShareMobileSwitch(Long orgId, Boolean shareMobile, RequestHandler<Void> handler);
}
