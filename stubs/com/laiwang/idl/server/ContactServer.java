// Stands in for the contact server behind ContactIService: an in-process server that keeps the organisations each user left (with the reason), each user's blacklist and the users it created by mobile number; it knows other users only by uid.
package com.laiwang.idl.server;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.idl.UserProfileExtensionModel;
import com.alibaba.android.user.idl.services.ContactIService;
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

    @Override
    public void leaveOrganization(Long orgId, Integer reasonCode, String reasonText, RequestHandler<UserProfileExtensionModel> handler) {
        if (orgId == null || orgId <= 0) {
            handler.onException("err_parameter", "Unknown organization", null);
            return;
        }
        long uid = UserContext.getInstance().getCurrentUid();
        leftOrgs.put(uid + "/" + orgId, reasonCode + ":" + (reasonText == null ? "" : reasonText));
        handler.onSuccess(profile(uid));
    }

    @Override
    public void getUserProfiles(List<Long> uids, RequestHandler<List<UserProfileExtensionModel>> handler) {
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
        List<Long> blocked = blacklist();
        List<Long> page = new ArrayList<>();
        synchronized (blocked) {
            int from = offset == null ? 0 : Math.max(0, offset);
            for (int i = blocked.size() - 1 - from; i >= 0 && page.size() < (size == null ? 20 : size); i--) {
                page.add(blocked.get(i));
            }
        }
        handler.onSuccess(page);
    }

    @Override
    public void addToBlacklist(Long uid, RequestHandler<Boolean> handler) {
        if (uid == null || uid <= 0 || uid == UserContext.getInstance().getCurrentUid()) {
            handler.onException("err_parameter", "This user cannot be blocked", null);
            return;
        }
        List<Long> blocked = blacklist();
        synchronized (blocked) {
            blocked.remove(uid);
            blocked.add(uid);
        }
        handler.onSuccess(Boolean.TRUE);
    }

    @Override
    public void removeFromBlacklist(Long uid, RequestHandler<Boolean> handler) {
        List<Long> blocked = blacklist();
        synchronized (blocked) {
            handler.onSuccess(blocked.remove(uid));
        }
    }

    private List<Long> blacklist() {
        return blacklists.computeIfAbsent(UserContext.getInstance().getCurrentUid(), k -> new ArrayList<>());
    }

    private static UserProfileExtensionModel profile(long uid) {
        UserProfileExtensionModel profile = new UserProfileExtensionModel();
        profile.uid = uid;
        return profile;
    }

    @Override
    public void createUsersByMobiles(List<String> mobiles, RequestHandler<List<Long>> handler) {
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
}
