package com.alibaba.android.dingtalk.userbase;

import android.content.Context;

import java.util.List;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * The contacts plugin. This base answers "nothing available" (no org, no list) until the
 * contacts implementation is registered in ModuleManager.
 */
public class ContactInterface extends BaseIMPlugin {

    public ContactInterface() {
    }

    public ContactInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static ContactInterface getInterfaceImpl() {
        return ModuleManager.getInstance().getInterface(ContactInterface.class);
    }

    public static ContactInterface getInstance() {
        return getInterfaceImpl();
    }

    public long getCurrentOrgId() {
        return 0L;
    }

    /** The orgs the current user belongs to; null when unknown. */
    public List<?> getOrgList() {
        return null;
    }

    public void startCreateOrg(Context context, int from) {
    }

    /** The signed-in user's profile; null until the contacts implementation knows it. */
    public com.alibaba.android.dingtalk.userbase.model.UserProfileObject getCurrentUserProfile() {
        return null;
    }

    /** Asks for the signed-in user's profile to be refreshed from the server. */
    public void syncCurrentUser() {
    }

    /** Whether the org may be offered the paid edition; false until the contacts implementation knows the org. */
    public boolean isOrgEligible(long orgId) {
        return false;
    }

    /** Leaves the organisation; without the contacts implementation nothing is available. */
    public void leaveOrganization(long orgId, int reasonCode, String reasonText,
                                  com.alibaba.android.dingtalkbase.rpc.ApiEventListener<com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject> listener) {
        if (listener != null) {
            listener.onException("unavailable", "No contacts implementation");
        }
    }
    /** Opens the contact picker with the given arguments; nothing opens until the contacts implementation is registered. */
    public void startContactPicker(android.app.Activity activity, android.os.Bundle args) {
    }

    /** The profile of one user; fails until the contacts implementation is registered. */
    public void fetchUserProfile(long uid, com.alibaba.android.dingtalkbase.rpc.ApiEventListener<com.alibaba.android.dingtalk.userbase.model.UserProfileObject> listener) {
        if (listener != null) {
            listener.onException("contacts_unavailable", "contacts not available");
        }
    }

    /** The profiles of the given users; fails until the contacts implementation is registered. */
    public void fetchUserProfiles(List<Long> uids, com.alibaba.android.dingtalkbase.rpc.ApiEventListener<List<com.alibaba.android.dingtalk.userbase.model.UserProfileObject>> listener) {
        if (listener != null) {
            listener.onException("contacts_unavailable", "contacts not available");
        }
    }

    // core: configuration switches read through the contacts module; without its configuration
    // each answers the caller's default
    public boolean getBooleanConfig(String key, boolean defaultValue) {
        return defaultValue;
    }

    public boolean getBooleanSetting(String key, boolean defaultValue) {
        return defaultValue;
    }

    public boolean getBooleanPreference(String key, boolean defaultValue) {
        return defaultValue;
    }

    public boolean isSwitchOn(String key, boolean defaultValue) {
        return defaultValue;
    }

    /** The org chosen in the org switcher: the current org. */
    public long getSelectedOrgId() {
        return getCurrentOrgId();
    }

    /** The org id of a corp id; 0 while no org is known. */
    public long getOrgIdByCorpId(String corpId) {
        return 0L;
    }

    public void showUserProfile(android.app.Activity activity, long uid) {
    }

    public void skipJoinTeam(android.app.Activity activity) {
    }

    /** The signed-in user as employee of the current organisation; null without the contacts implementation. */
    public com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject getCurrentOrgEmployee() {
        return null;
    }

    /** Whether the user's personal status may be shown. */
    public boolean canShowPersonStatus(com.alibaba.android.dingtalk.userbase.model.UserProfileObject profile) {
        return profile != null;
    }

    /** The profile of user uid (from the server, as getUserProfiles answers it); null when there is none. */
    public void requestUserProfile(long uid, final com.alibaba.android.dingtalkbase.rpc.ApiEventListener<com.alibaba.android.dingtalk.userbase.model.UserProfileObject> listener) {
        getUserProfiles(true, java.util.Collections.singletonList(uid),
                new com.alibaba.android.dingtalkbase.rpc.ApiEventListener<java.util.List<com.alibaba.android.dingtalk.userbase.model.UserProfileObject>>() {
                    @Override
                    public void onDataReceived(java.util.List<com.alibaba.android.dingtalk.userbase.model.UserProfileObject> profiles) {
                        if (listener != null) {
                            listener.onDataReceived(profiles == null || profiles.isEmpty() ? null : profiles.get(0));
                        }
                    }

                    @Override
                    public void onException(String code, String reason) {
                        if (listener != null) {
                            listener.onException(code, reason);
                        }
                    }
                });
    }

    /** Opens the people picker with the given arguments; nothing opens until the contacts implementation is registered. */
    public void startChoosePeople(android.app.Activity activity, android.os.Bundle args) {
    }

    // core: more of the contacts module's offers; the base opens nothing and knows no profiles
    public void openAddFriend(android.app.Activity activity, android.os.Bundle extras) {
    }

    public void startAddFriend(android.app.Activity activity, android.os.Bundle extras) {
    }

    public void openLocalContacts(android.app.Activity activity, android.os.Bundle extras) {
    }

    public void navToUserProfile(android.app.Activity activity,
                                 com.alibaba.android.dingtalk.userbase.model.UserProfileObject profile, android.os.Bundle extras) {
    }

    public void navToUserDetail(android.app.Activity activity, long uid, android.os.Bundle extras) {
    }

    /** 1 for the test environment; 0 (online) in the base. */
    public int getEnvType() {
        return 0;
    }

    public int getApiEnvType() {
        return 0;
    }

    public int getContactCount() {
        return 0;
    }

    /** The signed-in user's profile extension (organisations and their employee records). */
    public com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject getCurrentUserProfileExtension() {
        return UserEngineInterface.getInstance().getCurrentUserProfileExtension();
    }

    /** The cached profile of the user; none in the base. */
    public com.alibaba.android.dingtalk.userbase.model.UserProfileObject getUserProfile(long uid) {
        return null;
    }

    public void getUserProfile(long uid,
                               com.alibaba.android.dingtalkbase.rpc.ApiEventListener<com.alibaba.android.dingtalk.userbase.model.UserProfileObject> listener) {
        if (listener != null) {
            listener.onException("unavailable", "No contacts implementation");
        }
    }

    public void getUserProfiles(java.util.List<Long> uids,
                                com.alibaba.android.dingtalkbase.rpc.ApiEventListener<java.util.List<com.alibaba.android.dingtalk.userbase.model.UserProfileObject>> listener) {
        getUserProfiles(false, uids, listener);
    }

    public void getUserProfiles(boolean fromServer, java.util.List<Long> uids,
                                com.alibaba.android.dingtalkbase.rpc.ApiEventListener<java.util.List<com.alibaba.android.dingtalk.userbase.model.UserProfileObject>> listener) {
        if (listener != null) {
            listener.onException("unavailable", "No contacts implementation");
        }
    }

    public void getUserProfileExtension(long uid, long orgId,
                                        com.alibaba.android.dingtalkbase.rpc.ApiEventListener<com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject> listener) {
        if (listener != null) {
            listener.onException("unavailable", "No contacts implementation");
        }
    }

    public void setDingtalkId(String dingtalkId, com.alibaba.android.dingtalkbase.rpc.ApiEventListener<Void> listener) {
        if (listener != null) {
            listener.onException("unavailable", "No contacts implementation");
        }
    }

    /** The user's name as their organisation shows it; null until the contacts implementation knows it. */
    public String getOrgUserName(com.alibaba.android.dingtalk.userbase.model.UserProfileObject profile) {
        return null;
    }

    /** A value the contacts module keeps on this device ("contact_local" preferences); null when none. */
    public String getLocalString(String key) {
        return unnamed.AppContextHolder.getInstance().getContext()
                .getSharedPreferences("contact_local", android.content.Context.MODE_PRIVATE).getString(key, null);
    }

    public void putLocalString(String key, String value) {
        unnamed.AppContextHolder.getInstance().getContext()
                .getSharedPreferences("contact_local", android.content.Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The signed-in user's full profile; null until the contacts implementation knows it. */
    public com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject getUserProfileExtensionObject() {
        return null;
    }

    /** Opens the app download flow of the contact module, from the given source; nothing in the base. */
    public void navToDownload(android.content.Context context, String source) {
    }

    // the org selector embedded in the personal center, the org switch and the user's basic info
    /** An org selector to embed in a list; none without the contacts implementation. */
    public com.alibaba.android.dingtalk.userbase.select.IEmbeddedOrgSelect createEmbeddedOrgSelect() {
        return null;
    }

    /** Makes orgId the current organisation; nothing to switch without the contacts implementation. */
    public void switchToOrg(long orgId) {
    }

    public com.alibaba.android.dingtalk.userbase.repo.BaseUserInfoRepo getBaseUserInfoRepo() {
        return new com.alibaba.android.dingtalk.userbase.repo.BaseUserInfoRepo();
    }

    // friend list entries
    /** Opens the phone-contacts page, telling it where it was opened from. */
    public void openLocalContact(android.app.Activity activity, UserConsts.LocalContactJumpSource source) {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putInt("intent_key_jump_to_local_contact_source_key", source.getValue());
        openLocalContacts(activity, extras);
    }

    /** Opens the page to create or join a team; nothing opens until the contacts implementation is registered. */
    public void openCreateOrJoinTeam(android.app.Activity activity, int requestCode) {
    }

    /** Opens the signed-in user's profile page with the given extras. */
    public void openWithExtras(android.content.Context context, android.os.Bundle extras) {
        if (context == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent();
        intent.setClassName(context, "com.alibaba.android.user.profile.MyProfileActivityV3");
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // group owner settings
    /** The name in the user's language; this base has no translations, so a name is its own. */
    public String getLocalizedName(String name) {
        return name;
    }
}
