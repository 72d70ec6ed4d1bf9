package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

/**
 * The signed-in user's identity as the conferencing screens read it; each member is added by the
 * part whose callers need it.
 */
public final class LongStrings {
    private LongStrings() {
    }

    /** The signed-in user's profile; null until the contacts implementation knows it. */
    public static UserProfileObject getCurrentUserProfile() {
        return ContactInterface.getInstance().getCurrentUserProfile();
    }

    /** The signed-in user's uid (0 when nobody is signed in). */
    public static long currentUid() {
        return AccountManager.getInstance().getUid();
    }

    /** The signed-in user's nick; null until the contacts implementation knows the profile. */
    public static String currentNick() {
        UserProfileObject profile = getCurrentUserProfile();
        return profile != null ? profile.nick : null;
    }

    /** The user's profile, from the contacts implementation. */
    public static void fetchUserProfile(long uid, com.alibaba.android.dingtalkbase.rpc.ApiEventListener<UserProfileObject> listener) {
        ContactInterface.getInstance().getUserProfile(uid, listener);
    }

    /** The users' profiles, fetched from the server. */
    public static void fetchUserProfiles(java.util.List<Long> uids, com.alibaba.android.dingtalkbase.rpc.ApiEventListener<java.util.List<UserProfileObject>> listener) {
        ContactInterface.getInstance().fetchUserProfiles(uids, listener);
    }

    /** The id of the organisation the user works in now. */
    public static long getCurrentOrgId() {
        return ContactInterface.getInstance().getCurrentOrgId();
    }

    /** The signed-in user's membership of the organisation; null when not a member or unknown. */
    public static com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject getOrgEmployeeExtension(long orgId) {
        com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject me = ContactInterface.getInstance().getUserProfileExtensionObject();
        if (me == null || me.orgEmployees == null) {
            return null;
        }
        for (com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject employee : me.orgEmployees) {
            if (employee != null && employee.orgId == orgId) {
                return employee;
            }
        }
        return null;
    }

    /** Records that the user's profile is now at the given version, so a cached older copy is not used. */
    public static void updateProfileVersion(long uid, long version) {
        UserProfileObject cached = ContactInterface.getInstance().getUserProfile(uid);
        if (cached != null && cached.ver < version) {
            fetchUserProfiles(java.util.Collections.singletonList(uid), null);
        }
    }

    /** The corp id of the organisation the user has selected; null when it is not known. */
    public static String getCorpId() {
        return com.alibaba.dingtalk.oabase.OAInterface.getInstance().getCorpId(
                ContactInterface.getInstance().getSelectedOrgId());
    }

    // conference navigation
    /** As currentUid. */
    public static long getSelfUid() {
        return currentUid();
    }

    // flash minutes recording
    /** The number a text holds; 0 when it holds none. */
    public static long parse(String s) {
        if (s == null) {
            return 0L;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    // pre-join
    /** As currentNick. */
    public static String getNick() {
        return currentNick();
    }

    /** As getCurrentUserProfile. */
    public static UserProfileObject getProfile() {
        return getCurrentUserProfile();
    }

    // teleconf plugin
    /** The users' profiles: from this device's copies when fromCache, else from the server. */
    public static void fetchProfilesFlagged(java.util.List<Long> uids, com.alibaba.android.dingtalkbase.rpc.ApiEventListener<java.util.List<UserProfileObject>> listener, boolean fromCache) {
        ContactInterface.getInstance().getUserProfiles(!fromCache, uids, listener);
    }

    /** The user's profile as this device has it; null when unknown. */
    public static UserProfileObject getUserProfile(long uid) {
        return ContactInterface.getInstance().getUserProfile(uid);
    }
}
