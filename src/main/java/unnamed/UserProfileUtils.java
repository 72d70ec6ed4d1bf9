/*
 * Resolves user profiles for conference members, caching what it finds in each member's local
 * extension map under "userprofile" or "mcsuserprofile" so later calls can answer without a remote
 * fetch. Each static method first asks InstrumentAPI whether $surgeonFlag handles its key and, if
 * so, forwards its arguments there and skips the normal body. Otherwise a lookup tries the cache,
 * then builds profiles locally for PSTN or external members, then builds one from the member's
 * agent when TeleFlavorConfigUtils disables profile queries, and only then fetches through
 * LongStrings. The fetch listeners fill the cache and report through CallbackDispatcher, and two
 * helpers trim nicknames and classify the current org by industry code.
 */
package unnamed;

import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.UserAgent;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;
import com.alibaba.android.teleconf.operation.TeleFlavorConfigUtils;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UserProfileUtils {
    /**
     * Checked at the start of every static method here and in each listener; when InstrumentAPI
     * reports support for that method's key, the call goes to this dispatcher and the normal body
     * is not run.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * A null member produces no callback at all. A cached entry is used first, then an agent-built
     * profile when queries are disabled, and only otherwise a server fetch.
     */
    public static void fetchUserProfile(ConfMember member, DDCallback<UserProfileObject> callback) {
        if (InstrumentAPI.support($surgeonFlag, "-434772223")) {
            $surgeonFlag.surgeon$dispatch("-434772223", new Object[]{member, callback});
        } else if (member != null) {
            // The stored "userprofile" value is run through JsonUtils.parse into a
            // UserProfileObject; a null result means there is no usable cache entry.
            UserProfileObject userProfile = JsonUtils.parse(member.getLocalExtension().get("userprofile"), UserProfileObject.class);
            if (userProfile != null) {
                CallbackDispatcher.success(callback, userProfile);
            } else if (!TeleFlavorConfigUtils.isProfileQueryEnabled()) {
                UserProfileObject profile = new UserProfileObject();
                profile.uid = NumberParser.parseLongWithDefault(member.getAgent().userId, 0L);
                profile.nick = member.getAgent().userNick;
                profile.avatarMediaId = member.getAgent().avatarMediaId;
                member.getLocalExtension().put("userprofile", profile);
                CallbackDispatcher.success(callback, profile);
            } else {
                final ConfMember confMember = member;
                final DDCallback<UserProfileObject> resultCallback = callback;
                // The request uses member.getUid(), not the agent's userId that the fallback
                // branch reads.
                LongStrings.fetchUserProfile(NumberParser.parseLong(member.getUid()), new ApiEventListener<UserProfileObject>() {
                    private static transient ISurgeon $surgeonFlag = null;

                    public void onDataReceived(UserProfileObject result) {
                        if (InstrumentAPI.support($surgeonFlag, "-1145611684")) {
                            $surgeonFlag.surgeon$dispatch("-1145611684", new Object[]{this, result});
                            return;
                        }
                        // The server result is cached before success is reported, so any later
                        // lookup for this member skips the remote fetch.
                        confMember.getLocalExtension().put("userprofile", result);
                        CallbackDispatcher.success(resultCallback, result);
                    }

                    public void onException(String code, String message) {
                        if (InstrumentAPI.support($surgeonFlag, "-342085369")) {
                            $surgeonFlag.surgeon$dispatch("-342085369", new Object[]{this, code, message});
                            return;
                        }
                        // The server code and message are wrapped by ConfError.fromCode; nothing
                        // is cached, so the next call fetches again.
                        CallbackDispatcher.failure(resultCallback, ConfError.fromCode(code, message));
                    }

                    // Progress reports are ignored unless the dispatcher handles them.
                    public void onProgress(Object o, int i) {
                        if (InstrumentAPI.support($surgeonFlag, "-167640340")) {
                            $surgeonFlag.surgeon$dispatch("-167640340", new Object[]{this, o, Integer.valueOf(i)});
                        }
                    }
                });
            }
        }
    }

    /**
     * Unlike fetchUserProfile, a null member or one without an agent fails at once with "invalid
     * member". A cached entry counts only if isInfoMatchingMember says its type still fits the
     * member's kind, so a member who is now PSTN or external gets a freshly built profile instead
     * of the old one.
     */
    public static void fetchMcsUserInfo(ConfMember member, DDCallback<McsUserInfo> callback) {
        if (InstrumentAPI.support($surgeonFlag, "1144163903")) {
            $surgeonFlag.surgeon$dispatch("1144163903", new Object[]{member, callback});
        } else if (member == null || member.getAgent() == null) {
            CallbackDispatcher.failure(callback, ConfError.fromMessage("invalid member"));
        } else {
            McsUserInfo userInfo = JsonUtils.parse(member.getLocalExtension().get("mcsuserprofile"), McsUserInfo.class);
            if (isInfoMatchingMember(member, userInfo)) {
                // A cache hit is wrapped again together with the current member object.
                CallbackDispatcher.success(callback, new McsUserInfoWrapper(userInfo, member));
            } else if (member.isConfPstnUser()) {
                PstnUserProfile pstnProfile = new PstnUserProfile(member);
                member.getLocalExtension().put("mcsuserprofile", pstnProfile);
                CallbackDispatcher.success(callback, pstnProfile);
            } else if (member.isExternalUser()) {
                ExternalUserProfile profile = new ExternalUserProfile(member);
                member.getLocalExtension().put("mcsuserprofile", profile);
                CallbackDispatcher.success(callback, profile);
            } else if (!TeleFlavorConfigUtils.isProfileQueryEnabled()) {
                UserProfileObject userProfile = new UserProfileObject();
                userProfile.uid = NumberParser.parseLongWithDefault(member.getAgent().userId, 0L);
                userProfile.nick = member.getAgent().userNick;
                userProfile.avatarMediaId = member.getAgent().avatarMediaId;
                UserProfileWrapper result = new UserProfileWrapper(userProfile, member);
                member.getLocalExtension().put("mcsuserprofile", result);
                CallbackDispatcher.success(callback, result);
            } else {
                // Passing true lets the listener compare the server result with the agent's nick
                // and avatar and fetch again once if they differ.
                LongStrings.fetchUserProfile(NumberParser.parseLong(member.getUid()), new ProfileRefreshListener(member, callback, true));
            }
        }
    }

    /**
     * Batch form of fetchMcsUserInfo. Null members, members without an agent, and members whose
     * uid parses to 0 or less are dropped without error. Locally resolved results are collected
     * first and fetched ones are appended afterward, so the output follows category rather than
     * input order: for [A with a matching cache, B a PSTN member, C with uid "42"], list holds A
     * and B and uids holds 42, and C's profile is appended when the fetch returns.
     */
    public static void fetchMcsUserInfoList(List<ConfMember> members, DDCallback<List<McsUserInfo>> callback) {
        if (InstrumentAPI.support($surgeonFlag, "-1983093891")) {
            $surgeonFlag.surgeon$dispatch("-1983093891", new Object[]{members, callback});
        } else if (CollectionUtils.isEmpty(members)) {
            CallbackDispatcher.failure(callback, ConfError.fromMessage("invalid members"));
        } else {
            final List<McsUserInfo> list = new LinkedList();
            List<Long> uids = new LinkedList();
            // Kept parallel to uids: each member is added together with its uid, and the response
            // is mapped back through these members.
            final List<ConfMember> fetchList = new LinkedList();
            for (ConfMember member : members) {
                if (!(member == null || member.getAgent() == null)) {
                    McsUserInfo userInfo = JsonUtils.parse(member.getLocalExtension().get("mcsuserprofile"), McsUserInfo.class);
                    if (isInfoMatchingMember(member, userInfo)) {
                        list.add(new McsUserInfoWrapper(userInfo, member));
                    } else if (member.isConfPstnUser()) {
                        PstnUserProfile pstnProfile = new PstnUserProfile(member);
                        member.getLocalExtension().put("mcsuserprofile", pstnProfile);
                        list.add(pstnProfile);
                    } else if (member.isExternalUser()) {
                        ExternalUserProfile profile = new ExternalUserProfile(member);
                        member.getLocalExtension().put("mcsuserprofile", profile);
                        list.add(profile);
                    } else {
                        long uid = NumberParser.parseLong(member.getUid());
                        if (uid > 0) {
                            uids.add(Long.valueOf(uid));
                            fetchList.add(member);
                        }
                    }
                }
            }
            // With nothing to fetch, the locally resolved list is reported at once; it is empty if
            // every member was dropped.
            if (CollectionUtils.isEmpty(uids)) {
                CallbackDispatcher.success(callback, list);
            } else if (!TeleFlavorConfigUtils.isProfileQueryEnabled()) {
                for (ConfMember m : fetchList) {
                    UserProfileObject userProfile = new UserProfileObject();
                    userProfile.uid = NumberParser.parseLongWithDefault(m.getAgent().userId, 0L);
                    userProfile.nick = m.getAgent().userNick;
                    userProfile.avatarMediaId = m.getAgent().avatarMediaId;
                    UserProfileWrapper developProfile = new UserProfileWrapper(userProfile, m);
                    m.getLocalExtension().put("mcsuserprofile", developProfile);
                    list.add(developProfile);
                }
                CallbackDispatcher.success(callback, list);
            } else {
                LongStrings.fetchUserProfiles(uids, new ApiEventListener<List<UserProfileObject>>() {
                    private static transient ISurgeon $surgeonFlag = null;

                    public void onDataReceived(List<UserProfileObject> result) {
                        if (InstrumentAPI.support($surgeonFlag, "132988971")) {
                            $surgeonFlag.surgeon$dispatch("132988971", new Object[]{this, result});
                        } else if (result == null) {
                            CallbackDispatcher.failure(callback, ConfError.fromMessage("no profile objects"));
                        } else {
                            // Results are indexed by the decimal string of obj.uid so they can be
                            // matched against member.getUid(); a repeated uid keeps the last
                            // object.
                            Map<String, UserProfileObject> objMap = new HashMap();
                            for (UserProfileObject obj : result) {
                                if (obj != null) {
                                    objMap.put(String.valueOf(obj.uid), obj);
                                }
                            }
                            for (ConfMember member : fetchList) {
                                if (member != null) {
                                    // The lookup key is the exact getUid() string, so a profile
                                    // with uid 42 is found only under "42".
                                    UserProfileObject memberProfile = objMap.get(member.getUid());
                                    // Members with no returned profile are left out of the result,
                                    // and no error is raised for them.
                                    if (memberProfile != null) {
                                        UserProfileWrapper wrapper = new UserProfileWrapper(memberProfile, member);
                                        member.getLocalExtension().put("mcsuserprofile", wrapper);
                                        list.add(wrapper);
                                    }
                                }
                            }
                            CallbackDispatcher.success(callback, list);
                        }
                    }

                    public void onException(String code, String message) {
                        if (InstrumentAPI.support($surgeonFlag, "-1823718006")) {
                            $surgeonFlag.surgeon$dispatch("-1823718006", new Object[]{this, code, message});
                            return;
                        }
                        CallbackDispatcher.failure(callback, ConfError.fromCode(code, message));
                    }

                    public void onProgress(Object o, int i) {
                        if (InstrumentAPI.support($surgeonFlag, "713835055")) {
                            $surgeonFlag.surgeon$dispatch("713835055", new Object[]{this, o, Integer.valueOf(i)});
                        }
                    }
                });
            }
        }
    }

    /**
     * Listener for the single fetch in fetchMcsUserInfo. With refreshOnMismatch true it checks the
     * server profile against the member's agent and, when they differ, bumps the version and
     * fetches again with refreshOnMismatch false, so each call chain retries at most once. On
     * success the result is wrapped, cached under "mcsuserprofile" and reported.
     */
    public static class ProfileRefreshListener implements ApiEventListener<UserProfileObject> {
        private static transient ISurgeon $surgeonFlag = null;
        public final DDCallback<McsUserInfo> callback;
        public final ConfMember member;
        public final boolean refreshOnMismatch;

        public ProfileRefreshListener(ConfMember member, DDCallback<McsUserInfo> callback, boolean refreshOnMismatch) {
            this.member = member;
            this.callback = callback;
            this.refreshOnMismatch = refreshOnMismatch;
        }

        public void onDataReceived(UserProfileObject result) {
            if (InstrumentAPI.support($surgeonFlag, "-93597858")) {
                $surgeonFlag.surgeon$dispatch("-93597858", new Object[]{this, result});
            } else if (result == null) {
                CallbackDispatcher.failure(this.callback, ConfError.fromMessage("no profile object result"));
            } else {
                if (this.refreshOnMismatch) {
                    boolean updateProfile = false;
                    UserAgent agent = this.member.getAgent();
                    // Only the server's avatar id is normalized; the agent's avatarMediaId is
                    // compared as it is.
                    String canonicalizedPostMid = MediaIdUtils.normalize(result.avatarMediaId);
                    // A nick difference counts only when the agent has a non-empty nick: an agent
                    // nick "" never triggers a refresh, while agent "a" against server "b" does.
                    if (!TextUtils.isEmpty(agent.userNick) && !ObjectsCompat.equals(result.nick, agent.userNick)) {
                        updateProfile = true;
                    }
                    // An avatar difference counts whenever the agent's id is non-null, even if it
                    // is empty.
                    if (agent.avatarMediaId != null && !ObjectsCompat.equals(canonicalizedPostMid, agent.avatarMediaId)) {
                        updateProfile = true;
                    }
                    // Stale profile: bump its version and fetch it once more without further refresh
                    if (updateProfile) {
                        // For example, a result at ver 7 is set to 8 before the second fetch.
                        LongStrings.updateProfileVersion(result.uid, result.ver + 1);
                        // The new listener passes false, so the second result is accepted and
                        // cached even if it still differs from the agent.
                        LongStrings.fetchUserProfile(result.uid, new ProfileRefreshListener(this.member, this.callback, false));
                        // The early return keeps the first result out of the cache and prevents a
                        // second success callback.
                        return;
                    }
                }
                UserProfileWrapper instance = new UserProfileWrapper(result, this.member);
                this.member.getLocalExtension().put("mcsuserprofile", instance);
                CallbackDispatcher.success(this.callback, instance);
            }
        }

        public void onException(String code, String message) {
            if (InstrumentAPI.support($surgeonFlag, "797570441")) {
                $surgeonFlag.surgeon$dispatch("797570441", new Object[]{this, code, message});
                return;
            }
            CallbackDispatcher.failure(this.callback, ConfError.fromCode(code, message));
        }

        public void onProgress(Object o, int i) {
            if (InstrumentAPI.support($surgeonFlag, "260654062")) {
                $surgeonFlag.surgeon$dispatch("260654062", new Object[]{this, o, Integer.valueOf(i)});
            }
        }
    }

    /**
     * Decides whether a cached McsUserInfo still fits the member, which must be non-null. A PSTN
     * member accepts only PstnUserProfile. An external member accepts ExternalUserProfile, and any
     * non-PSTN member also accepts UserProfileWrapper. For example, an external, non-PSTN member
     * with a UserProfileWrapper cached gives true, a PSTN member with a UserProfileWrapper gives
     * false, and a null userInfo always gives false.
     */
    public static boolean isInfoMatchingMember(ConfMember member, McsUserInfo userInfo) {
        if (InstrumentAPI.support($surgeonFlag, "1447163397")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("1447163397", new Object[]{member, userInfo})).booleanValue();
        }
        if (userInfo == null) {
            return false;
        }
        boolean isPstnUser = member.isConfPstnUser();
        boolean isPstnInfo = isPstnUser && (userInfo instanceof PstnUserProfile);
        boolean isExternalUser = member.isExternalUser();
        boolean isExternalProfile = isExternalUser && (userInfo instanceof ExternalUserProfile);
        if (isPstnInfo || isExternalProfile || ((userInfo instanceof UserProfileWrapper) & (!isPstnUser))) {
            return true;
        }
        return false;
    }

    /**
     * Returns the trimmed nick, or null when the profile or its nick is null or empty; a nick of
     * only spaces trims to "" rather than null.
     */
    public static String getNick(UserProfileObject up) {
        if (InstrumentAPI.support($surgeonFlag, "1243819895")) {
            return (String) $surgeonFlag.surgeon$dispatch("1243819895", new Object[]{up});
        } else if (up == null) {
            return null;
        } else {
            if (!TextUtils.isEmpty(up.nick)) {
                return up.nick.trim();
            }
            return null;
        }
    }

    /**
     * Prefers getNickV2(), trimmed. When it is null or empty, the uid is logged and the method
     * falls back to getNick, so a nickV2 of "" with a nick of " abc " yields "abc".
     */
    public static String getDisplayNick(UserProfileObject up) {
        if (InstrumentAPI.support($surgeonFlag, "1016881935")) {
            return (String) $surgeonFlag.surgeon$dispatch("1016881935", new Object[]{up});
        } else if (up == null) {
            return null;
        } else {
            if (!TextUtils.isEmpty(up.getNickV2())) {
                return up.getNickV2().trim();
            }
            ImLogger.info("mozi_conf", "UserProfileUtils", StringUtils4.concat(String.valueOf(up.uid), " nickV2 is null, try nick"));
            return getNick(up);
        }
    }

    /**
     * Passes the fetch straight through: no cache is read or written, the uid is not checked, and
     * whatever the server returns, null included, goes to success.
     */
    public static void fetchUserProfileByUid(long uid, DDCallback<UserProfileObject> callback) {
        if (InstrumentAPI.support($surgeonFlag, "2105017755")) {
            $surgeonFlag.surgeon$dispatch("2105017755", new Object[]{Long.valueOf(uid), callback});
            return;
        }
        final DDCallback<UserProfileObject> resultCallback = callback;
        LongStrings.fetchUserProfile(uid, new ApiEventListener<UserProfileObject>() {
            private static transient ISurgeon $surgeonFlag = null;

            public void onDataReceived(UserProfileObject result) {
                if (InstrumentAPI.support($surgeonFlag, "1664300061")) {
                    $surgeonFlag.surgeon$dispatch("1664300061", new Object[]{this, result});
                    return;
                }
                CallbackDispatcher.success(resultCallback, result);
            }

            public void onException(String code, String message) {
                if (InstrumentAPI.support($surgeonFlag, "2027348616")) {
                    $surgeonFlag.surgeon$dispatch("2027348616", new Object[]{this, code, message});
                    return;
                }
                CallbackDispatcher.failure(resultCallback, ConfError.fromCode(code, message));
            }

            public void onProgress(Object o, int i) {
                if (InstrumentAPI.support($surgeonFlag, "1557840557")) {
                    $surgeonFlag.surgeon$dispatch("1557840557", new Object[]{this, o, Integer.valueOf(i)});
                }
            }
        });
    }

    /**
     * An empty list, as judged by CollectionUtils.isEmpty, fails with "args is null". A null
     * server list fails, and any other list is passed on unchanged, with no caching.
     */
    public static void fetchUserProfileList(List<Long> list, DDCallback<List<UserProfileObject>> callback) {
        if (InstrumentAPI.support($surgeonFlag, "1995939942")) {
            $surgeonFlag.surgeon$dispatch("1995939942", new Object[]{list, callback});
        } else if (CollectionUtils.isEmpty(list)) {
            CallbackDispatcher.failure(callback, ConfError.fromMessage("args is null"));
        } else {
            final DDCallback<List<UserProfileObject>> resultCallback = callback;
            LongStrings.fetchUserProfiles(list, new ApiEventListener<List<UserProfileObject>>() {
                private static transient ISurgeon $surgeonFlag = null;

                public void onDataReceived(List<UserProfileObject> result) {
                    if (InstrumentAPI.support($surgeonFlag, "2083289226")) {
                        $surgeonFlag.surgeon$dispatch("2083289226", new Object[]{this, result});
                    } else if (result == null) {
                        CallbackDispatcher.failure(resultCallback, ConfError.fromMessage("no profile objects"));
                    } else {
                        CallbackDispatcher.success(resultCallback, result);
                    }
                }

                public void onException(String code, String message) {
                    if (InstrumentAPI.support($surgeonFlag, "545715979")) {
                        $surgeonFlag.surgeon$dispatch("545715979", new Object[]{this, code, message});
                        return;
                    }
                    CallbackDispatcher.failure(resultCallback, ConfError.fromCode(code, message));
                }

                public void onProgress(Object o, int i) {
                    if (InstrumentAPI.support($surgeonFlag, "-1855651344")) {
                        $surgeonFlag.surgeon$dispatch("-1855651344", new Object[]{this, o, Integer.valueOf(i)});
                    }
                }
            });
        }
    }

    /**
     * An empty member list gets no callback at all. Each member's getUid() is parsed into the
     * request without filtering.
     */
    public static void fetchUserProfilesForMembers(List<ConfMember> members, DDCallback<List<UserProfileObject>> callback) {
        if (InstrumentAPI.support($surgeonFlag, "-1112319553")) {
            $surgeonFlag.surgeon$dispatch("-1112319553", new Object[]{members, callback});
        } else if (!CollectionUtils.isEmpty(members)) {
            List<Long> list = new LinkedList();
            for (ConfMember member : members) {
                list.add(Long.valueOf(NumberParser.parseLong(member.getUid())));
            }
            final DDCallback<List<UserProfileObject>> resultCallback = callback;
            final List<ConfMember> memberList = members;
            LongStrings.fetchUserProfiles(list, new ApiEventListener<List<UserProfileObject>>() {
                private static transient ISurgeon $surgeonFlag = null;

                public void onDataReceived(List<UserProfileObject> result) {
                    if (InstrumentAPI.support($surgeonFlag, "-1028577712")) {
                        $surgeonFlag.surgeon$dispatch("-1028577712", new Object[]{this, result});
                    } else if (result == null) {
                        CallbackDispatcher.failure(resultCallback, ConfError.fromMessage("no profile objects"));
                    } else {
                        // Index by the decimal uid string and match on getUid(), as in
                        // fetchMcsUserInfoList.
                        Map<String, UserProfileObject> objMap = new HashMap();
                        for (UserProfileObject obj : result) {
                            if (obj != null) {
                                objMap.put(String.valueOf(obj.uid), obj);
                            }
                        }
                        // Collects matched profiles in member order, and this list is what success
                        // receives; members without a returned profile are omitted.
                        List<UserProfileObject> cacheToSave = new LinkedList();
                        for (ConfMember m : memberList) {
                            if (m != null) {
                                UserProfileObject memberProfile = objMap.get(m.getUid());
                                if (memberProfile != null) {
                                    // Cached under "userprofile", the key fetchUserProfile reads,
                                    // so a later fetchUserProfile for this member is answered from
                                    // the cache.
                                    m.getLocalExtension().put("userprofile", memberProfile);
                                    cacheToSave.add(memberProfile);
                                }
                            }
                        }
                        CallbackDispatcher.success(resultCallback, cacheToSave);
                    }
                }

                public void onException(String code, String message) {
                    if (InstrumentAPI.support($surgeonFlag, "-785986043")) {
                        $surgeonFlag.surgeon$dispatch("-785986043", new Object[]{this, code, message});
                        return;
                    }
                    CallbackDispatcher.failure(resultCallback, ConfError.fromCode(code, message));
                }

                public void onProgress(Object o, int i) {
                    if (InstrumentAPI.support($surgeonFlag, "676365162")) {
                        $surgeonFlag.surgeon$dispatch("676365162", new Object[]{this, o, Integer.valueOf(i)});
                    }
                }
            });
        }
    }

    /**
     * Uses the same fetch and "userprofile" caching as fetchUserProfilesForMembers. The
     * differences are that an empty list fails with an error built from two empty strings, and
     * success receives the original member list, whose extensions now carry the matched profiles.
     */
    public static void fetchMemberProfiles(List<ConfMember> members, DDCallback<List<ConfMember>> callback) {
        if (InstrumentAPI.support($surgeonFlag, "-1806537867")) {
            $surgeonFlag.surgeon$dispatch("-1806537867", new Object[]{members, callback});
        } else if (CollectionUtils.isEmpty(members)) {
            CallbackDispatcher.failure(callback, ConfError.create("", ""));
        } else {
            List<Long> list = new LinkedList();
            for (ConfMember member : members) {
                list.add(Long.valueOf(NumberParser.parseLong(member.getUid())));
            }
            final DDCallback<List<ConfMember>> resultCallback = callback;
            final List<ConfMember> memberList = members;
            LongStrings.fetchUserProfiles(list, new ApiEventListener<List<UserProfileObject>>() {
                private static transient ISurgeon $surgeonFlag = null;

                public void onDataReceived(List<UserProfileObject> userProfileObjects) {
                    if (InstrumentAPI.support($surgeonFlag, "921722543")) {
                        $surgeonFlag.surgeon$dispatch("921722543", new Object[]{this, userProfileObjects});
                    } else if (userProfileObjects == null) {
                        CallbackDispatcher.failure(resultCallback, ConfError.fromMessage("no profile objects"));
                    } else {
                        Map<String, UserProfileObject> objMap = new HashMap();
                        for (UserProfileObject obj : userProfileObjects) {
                            if (obj != null) {
                                objMap.put(String.valueOf(obj.uid), obj);
                            }
                        }
                        List<UserProfileObject> cacheToSave = new LinkedList();
                        for (ConfMember m : memberList) {
                            if (m != null) {
                                UserProfileObject memberProfile = objMap.get(m.getUid());
                                if (memberProfile != null) {
                                    m.getLocalExtension().put("userprofile", memberProfile);
                                    cacheToSave.add(memberProfile);
                                }
                            }
                        }
                        // The callback gets every input member, including those the server
                        // returned nothing for.
                        CallbackDispatcher.success(resultCallback, memberList);
                    }
                }

                public void onException(String code, String message) {
                    if (InstrumentAPI.support($surgeonFlag, "1583447942")) {
                        $surgeonFlag.surgeon$dispatch("1583447942", new Object[]{this, code, message});
                        return;
                    }
                    CallbackDispatcher.failure(resultCallback, ConfError.fromCode(code, message));
                }

                public void onProgress(Object o, int i) {
                    if (InstrumentAPI.support($surgeonFlag, "-1893121237")) {
                        $surgeonFlag.surgeon$dispatch("-1893121237", new Object[]{this, o, Integer.valueOf(i)});
                    }
                }
            });
        }
    }

    /**
     * True only when the current org id is positive and that org's employee extension has an
     * orgDetail whose industryCode lies in [500, 600): 500 and 599 qualify, while 600 and 499 do
     * not.
     */
    public static boolean isSpecialIndustryOrg() {
        if (InstrumentAPI.support($surgeonFlag, "-142342825")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("-142342825", new Object[0])).booleanValue();
        }
        long orgId = NumberParser.toLong(LongStrings.getCurrentOrgId());
        if (orgId <= 0) {
            return false;
        }
        OrgInfoObject orgInfoObject;
        // A missing extension and a missing orgDetail both lead to false.
        OrgEmployeeExtensionObject employee = LongStrings.getOrgEmployeeExtension(orgId);
        if (employee == null) {
            orgInfoObject = null;
        } else {
            orgInfoObject = employee.orgDetail;
        }
        if (orgInfoObject == null) {
            return false;
        }
        int industryCode = orgInfoObject.industryCode;
        if (industryCode < 500 || industryCode >= 600) {
            return false;
        }
        return true;
    }
}
