/*
 * Forwards contact requests to the ContactIService from ServiceLocator2 and turns its IDL models
 * into UserProfileExtensionObject before reporting to an ApiEventListener through CallbackUtils2.
 * Single and bulk lookups both end in the service's getUserProfiles: getUserProfile and
 * syncCurrentUser go through getUserProfileExtension, and fetchUserProfiles goes through
 * getUserProfiles. A lookup of the signed-in user also updates UserProfileStore, which
 * getCurrentUserProfile reads. The remaining methods open screens by intent or through the
 * Navigator, or keep the current organisation id in a volatile field.
 */
package com.alibaba.android.user;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalk.userbase.idl.UserProfileExtensionModel;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallbackUtils2;
import unnamed.LoadCallback;
import unnamed.ServiceLocator2;

/**
 * The contacts plugin of the user module: organisation and profile calls go to the contact
 * service.
 */
@RegisterPlugin("module_contact_impl")
public class ContactInterfaceImpl extends ContactInterface {

    public ContactInterfaceImpl() {
        super(true);
    }

    @Override
    public void leaveOrganization(long orgId, int reasonCode, String reasonText,
                                  final ApiEventListener<UserProfileExtensionObject> listener) {
        ServiceLocator2.getService(ContactIService.class).leaveOrganization(orgId, reasonCode, reasonText,
                new LoadCallback<UserProfileExtensionModel>() {
                    @Override
                    public void onLoadSuccess(UserProfileExtensionModel model) {
                        // Whatever fromIdl returns is reported as success.
                        CallbackUtils2.notifySuccess(listener, UserProfileExtensionObject.fromIdl(model));
                    }

                    @Override
                    public void onException(String code, String reason, Throwable cause) {
                        // Only code and reason reach the listener; the Throwable stays here.
                        CallbackUtils2.notifyFailure(listener, code, reason);
                    }
                });
    }

    @Override
    public void getUserProfiles(boolean fromServer, List<Long> uids,
                                final ApiEventListener<List<UserProfileObject>> listener) {
        // All uids travel to the service in one request.
        ServiceLocator2.getService(ContactIService.class).getUserProfiles(uids,
                new LoadCallback<List<UserProfileExtensionModel>>() {
                    @Override
                    public void onLoadSuccess(List<UserProfileExtensionModel> models) {
                        // A fresh list is built even when models is null, so the listener then
                        // gets an empty list; models that fromIdl turns into null are dropped,
                        // e.g. four models with one unconvertible give three profiles.
                        List<UserProfileObject> profiles = new ArrayList<>();
                        if (models != null) {
                            for (UserProfileExtensionModel model : models) {
                                UserProfileExtensionObject profile = UserProfileExtensionObject.fromIdl(model);
                                if (profile != null) {
                                    profiles.add(profile);
                                }
                            }
                        }
                        CallbackUtils2.notifySuccess(listener, profiles);
                    }

                    @Override
                    public void onException(String code, String reason, Throwable cause) {
                        CallbackUtils2.notifyFailure(listener, code, reason);
                    }
                });
    }

    /** The user's profile with their organisations, from the contact service; the signed-in user's is kept as theirs. */
    @Override
    public void getUserProfileExtension(final long uid, long orgId, final ApiEventListener<UserProfileExtensionObject> listener) {
        // A single lookup reuses the bulk request with a one-element list.
        ServiceLocator2.getService(ContactIService.class).getUserProfiles(java.util.Collections.singletonList(uid),
                new LoadCallback<List<UserProfileExtensionModel>>() {
                    @Override
                    public void onLoadSuccess(List<UserProfileExtensionModel> models) {
                        // Only the first model counts; a null or empty reply yields a null profile
                        // that is still reported as success.
                        UserProfileExtensionObject profile = models == null || models.isEmpty() ? null
                                : UserProfileExtensionObject.fromIdl(models.get(0));
                        // uid was fixed when the call was made, but the current uid is read when
                        // the reply arrives, so if another user signed in meanwhile nothing is
                        // stored.
                        if (profile != null && uid == UserContext.getInstance().getCurrentUid()) {
                            // Both store calls run before the listener is notified.
                            UserProfileStore.getInstance().setProfileExtension(profile);
                            UserProfileStore.getInstance().saveProfileExtension(profile, uid);
                        }
                        CallbackUtils2.notifySuccess(listener, profile);
                    }

                    @Override
                    public void onException(String code, String reason, Throwable cause) {
                        CallbackUtils2.notifyFailure(listener, code, reason);
                    }
                });
    }

    @Override
    public UserProfileObject getCurrentUserProfile() {
        // Answers at once from UserProfileStore without contacting the service.
        return UserProfileStore.getInstance().getCurrentUser();
    }

    @Override
    public void syncCurrentUser() {
        // Run only for its store update: with the current uid, a successful reply is written to
        // UserProfileStore, and no listener is passed.
        getUserProfileExtension(UserContext.getInstance().getCurrentUid(), 0L, null);
    }

    @Override
    public void getUserProfile(long uid, final ApiEventListener<UserProfileObject> listener) {
        // Wraps the caller's listener; the extension object is handed on as a UserProfileObject,
        // its supertype, and failures keep their code and reason.
        getUserProfileExtension(uid, 0L, new ApiEventListener<UserProfileExtensionObject>() {
            @Override
            public void onDataReceived(UserProfileExtensionObject profile) {
                CallbackUtils2.notifySuccess(listener, profile);
            }

            @Override
            public void onException(String code, String reason) {
                CallbackUtils2.notifyFailure(listener, code, reason);
            }
        });
    }

    @Override
    public void startContactPicker(android.app.Activity activity, android.os.Bundle args) {
        android.content.Intent intent = new android.content.Intent(activity,
                com.alibaba.android.user.contact.activities.ContactPickerActivity.class);
        // Extras are copied only when given; null args start the picker without any.
        if (args != null) {
            intent.putExtras(args);
        }
        activity.startActivity(intent);
    }

    /** The page with the ways to find and join a team (JoinTeamActivity), as entered from the contacts. */
    @Override
    public void openCreateOrJoinTeam(android.app.Activity activity, int requestCode) {
        // The page's result returns to the caller's onActivityResult with this requestCode.
        activity.startActivityForResult(new android.content.Intent(activity,
                com.alibaba.android.user.contact.activities.JoinTeamActivity.class)
                .putExtra("from", "intent_value_from_contact"), requestCode);
    }

    /**
     * The phone contacts: until the user agreed to match them with the server, MatchContactDialog
     * asks (agreeing starts the match). The first commit holds no phone-contacts list page.
     */
    @Override
    public void openLocalContacts(android.app.Activity activity, android.os.Bundle extras) {
        // While isMatchAgreed is false the dialog is shown; once the user has agreed, the call
        // opens nothing.
        if (!unnamed.ContactMatchUtils.isMatchAgreed()) {
            new com.alibaba.android.user.contact.activities.MatchContactDialog(activity) {
            }.show();
        }
    }

    /** The add-friend page, with the caller's extras. */
    @Override
    public void openAddFriend(android.app.Activity activity, android.os.Bundle extras) {
        ((com.alibaba.doraemon.navigator.Navigator) com.alibaba.doraemon.Doraemon.getArtifact("NAVIGATOR")).from(activity)
                .to(unnamed.RouteUrls.ADD_PAGE_URL, intent -> extras == null ? intent : intent.putExtras(extras));
    }

    @Override
    public void startAddFriend(android.app.Activity activity, android.os.Bundle extras) {
        // Same as openAddFriend, where extras are put on the navigator's intent only when
        // non-null.
        openAddFriend(activity, extras);
    }

    @Override
    public void fetchUserProfiles(List<Long> uids, ApiEventListener<List<UserProfileObject>> listener) {
        // Passes fromServer as true on behalf of the caller.
        getUserProfiles(true, uids, listener);
    }

    // the current organisation, as last switched to
    private volatile long currentOrgId;

    @Override
    public long getCurrentOrgId() {
        // 0 until switchToOrg is first called; volatile lets a switch made on one thread be seen
        // by readers on others.
        return currentOrgId;
    }

    @Override
    public void switchToOrg(long orgId) {
        // Just records the id, with no request or check, so any value is kept.
        currentOrgId = orgId;
    }

    @Override
    public com.alibaba.android.dingtalk.userbase.select.IEmbeddedOrgSelect createEmbeddedOrgSelect() {
        // Returns a new EmbeddedOrgSelect on every call, so callers never share one.
        return new com.alibaba.android.user.select.EmbeddedOrgSelect();
    }
}
