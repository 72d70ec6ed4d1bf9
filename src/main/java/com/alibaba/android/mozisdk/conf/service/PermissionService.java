/*
 * Declares the permission calls of a conference. The host side invites members to permission keys,
 * cancels invitations, and refuses, revokes or removes requests and permissions. The member side
 * agrees to or rejects an invitation, requests, cancels or abandons a permission. Changes reach
 * registered PermissionListeners.
 */
package com.alibaba.android.mozisdk.conf.service;

import androidx.annotation.NonNull;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.UserAgent;
import com.alibaba.android.mozisdk.utils.DDCallback;

import java.util.List;
import java.util.Map;

import unnamed.PermissionInfo;

/**
 * The conference's member permissions (e.g. the speaker permission): inviting members to one,
 * requesting one, and giving, refusing or taking them back. Each call answers through its callback.
 */
public interface PermissionService {
    void invitePermission(List<UserAgent> users, List<String> permissionKey, DDCallback callback);

    /**
     * autoAck is a Boolean and so may be null; the shorter form above takes no autoAck at all.
     */
    void invitePermission(List<UserAgent> users, List<String> permissionKey, Boolean autoAck, DDCallback callback);

    void cancelInvitePermission(List<UserAgent> users, List<String> permissionKey, DDCallback callback);

    /**
     * These calls carry only keys, with no users, so they act for this device.
     */
    void rejectInvitePermission(List<String> permissionKey, DDCallback callback);

    void agreeInvitePermission(List<String> permissionKey, DDCallback callback);

    /**
     * The attributes map is marked non-null; pass an empty map when there are none.
     */
    void requestPermission(List<String> permissionKey, boolean ack, @NonNull Map<String, String> attributes, DDCallback callback);

    void abandonPermission(List<String> permissionKey, DDCallback callback);

    void cancelRequestPermission(List<String> permissionKey, DDCallback callback);

    void rejectRequestPermission(List<UserAgent> users, List<String> permissionKey, DDCallback callback);

    /**
     * Differs from rejectRequestPermission by the reject flag passed alongside the users and keys.
     */
    void rejectRequestPermissionAndNoReApply(List<UserAgent> users, List<String> permissionKeys, boolean reject, DDCallback callback);

    void removePermission(List<UserAgent> users, List<String> permissionKey, DDCallback callback);

    void addPermissionListener(PermissionListener listener);

    void removePermissionListener(PermissionListener listener);

    /** Told when a member's permission changes. */
    interface PermissionListener {
        /**
         * Carries both the old and the new permission info for the key, so a listener can compare
         * them.
         */
        void onMemberPermissionChange(ConfMember member, String permissionKey, PermissionInfo oldPermission, PermissionInfo newPermission);
    }
}
