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

    // part 05
    /** Opens the contact picker with the given arguments; nothing opens until the contacts implementation is registered. */
    public void startContactPicker(android.app.Activity activity, android.os.Bundle args) {
    }

    /** The profiles of the given users; fails until the contacts implementation is registered. */
    public void fetchUserProfiles(List<Long> uids, com.alibaba.android.dingtalkbase.rpc.ApiEventListener<List<com.alibaba.android.dingtalk.userbase.model.UserProfileObject>> listener) {
        if (listener != null) {
            listener.onException("contacts_unavailable", "contacts not available");
        }
    }
}
