/*
 * Keeps a folder's access list and the view in step. Each membership change (adding or removing
 * the org, a user, a department, a conversation, or changing a member's role) goes to
 * SpaceAclServer and is followed by loadAclMembers, which rebuilds aclMembers and hands the view a
 * copy. A contact picker lives in contactPicker from toChooseMembers until a pick arrives or
 * another picker replaces it, and its picks flow into addUsers and addDepts. Safe mode is changed
 * asynchronously through CSpaceApi behind a processing dialog. The link-share role is read and
 * written on SpaceAclServer and cached in linkShareAcl.
 */
package com.alibaba.dingtalk.cspace.functions.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.model.MessageRecipientDataObject;
import com.alibaba.dingtalk.cspace.CSpaceCreatorHandler;
import com.alibaba.dingtalk.cspace.functions.members.MemberPickerProxy;
import com.alibaba.dingtalk.cspace.model.CSpaceLinkShareAclResultObject;
import com.alibaba.wukong.im.Conversation;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.cspace.DocMemberServer;
import com.laiwang.idl.cspace.SpaceAclServer;

import java.util.ArrayList;
import java.util.List;

import unnamed.AclMember;
import unnamed.ActivityUtils;
import unnamed.CSpaceApi;

/**
 * Reads and changes who may use a space folder, on the cloud space ACL service, and pushes the
 * result into the view.
 */
public class PermissionSettingPresenterImpl implements PermissionSettingContract.PermissionSettingPresenter {

    /**
     * Role given to each member added through addMember and to each doc member listed by
     * loadAclMembers.
     */
    private static final String ROLE_MEMBER = "member";

    public final Activity activity;
    public final PermissionSettingArgs args;
    public final PermissionSettingContract.PermissionSettingView view;
    /**
     * Rebuilt by loadAclMembers and searched by getExtendAclMember; the view only receives copies
     * of it, so later changes here do not alter a list the view already holds.
     */
    public final List<AclMember> aclMembers = new ArrayList<>();
    /**
     * Last result passed to setLinkShareAcl; it stays null until getLinkShareAcl or
     * setLinkShareAcl has run.
     */
    public CSpaceLinkShareAclResultObject linkShareAcl;
    /**
     * The picker whose contact receiver is registered, or null; releasePicker clears it.
     */
    private MemberPickerProxy contactPicker;

    public PermissionSettingPresenterImpl(Activity activity, PermissionSettingArgs args,
                                          PermissionSettingContract.PermissionSettingView view) {
        this.activity = activity;
        this.args = args;
        this.view = view;
        // The presenter registers itself during construction, so the view can call back as soon as
        // both objects exist.
        view.setPresenter(this);
    }

    private SpaceAclServer server() {
        return SpaceAclServer.getInstance();
    }

    /**
     * contactPicker is cleared only if it still points at this picker, so releasing an older
     * picker does not drop a newer one.
     */
    private void releasePicker(MemberPickerProxy picker) {
        picker.unregisterContactReceiver();
        if (contactPicker == picker) {
            contactPicker = null;
        }
    }

    /**
     * A null name is skipped rather than sent as a member, for example a user with neither display
     * name nor nick.
     */
    private void addMember(String name) {
        if (name != null) {
            server().addMember(args.spaceId, args.folderId, name, ROLE_MEMBER);
        }
    }

    @Override
    public void addOrgMember() {
        // The org is added by its id; the view is flipped before the list is reloaded.
        addMember(args.orgId);
        view.updateOrgMemberView(true);
        loadAclMembers();
    }

    @Override
    public void deleteOrgMember() {
        server().removeMember(args.spaceId, args.folderId, args.orgId);
        view.updateOrgMemberView(false);
        loadAclMembers();
    }

    @Override
    public void onSetSafeMode(String orgId, String spaceId, String folderId, final boolean safeMode) {
        // The dialog is dismissed in both the success and the failure callback; the safe-mode view
        // changes only on success.
        view.showProcessing(0);
        CSpaceApi.getInstance().setSafeMode(spaceId, folderId, 0, safeMode, new ApiEventListener<Long>() {
            @Override
            public void onDataReceived(Long result) {
                view.dismissProcessing();
                // Shows the mode that was requested, not a value read from result.
                view.updateSafeModeView(true, safeMode);
                view.notifyUpdate();
            }

            @Override
            public void onException(String code, String msg) {
                view.dismissProcessing();
                ActivityUtils.showErrorToast(code, msg);
            }

            @Override
            public void onProgress(Object o, int i) {
            }
        });
    }

    @Override
    public void setSafeMode(boolean mode) {
        onSetSafeMode(args.orgId, args.spaceId, args.folderId, mode);
    }

    @Override
    public void toSetSafeMode() {
        SafeModeSettingActivity.Args safeArgs = new SafeModeSettingActivity.Args();
        safeArgs.spaceId = args.spaceId;
        safeArgs.folderId = args.folderId;
        safeArgs.toggleEnabled = true;
        // Boolean.TRUE.equals turns a null safe-mode answer into an unchecked toggle.
        safeArgs.toggleChecked = Boolean.TRUE.equals(server().getSafeMode(args.spaceId, args.folderId));
        activity.startActivity(new Intent(activity, SafeModeSettingActivity.class).putExtra("intent_key_args", safeArgs));
    }

    @Override
    public void setGroupAllUserEdit(boolean groupEdit) {
        // Only a PermissionSettingFragment that has an adapter gets the flag; any other view just
        // gets notifyUpdate.
        if (view instanceof PermissionSettingFragment && ((PermissionSettingFragment) view).adapter != null) {
            ((PermissionSettingFragment) view).adapter.setGroupAllUserEdit(groupEdit);
        }
        view.notifyUpdate();
    }

    @Override
    public void deleteAclMemberFromGroups(AclMember aclMember) {
        // Removes by the member's name, which for a doc member may already have been replaced by
        // its nick in loadAclMembers.
        server().removeMember(args.spaceId, args.folderId, aclMember.name);
        loadAclMembers();
    }

    @Override
    public void modifyAclMember(long groupId, AclMember aclMember) {
        // Sends the member's name with its role through addMember, then reloads the list.
        server().addMember(args.spaceId, args.folderId, aclMember.name, aclMember.role);
        loadAclMembers();
    }

    /** Opens the contact picker, as the doc's collaborators page does; the people picked come back to addUsers / addDepts. */
    @Override
    public void toChooseMembers(final int requestCode, int chooseMemberMode) {
        // A picker left from an earlier call is released first, so only one contact receiver stays
        // registered.
        if (contactPicker != null) {
            releasePicker(contactPicker);
        }
        // A one-element array lets the listener, built before the picker exists, reach the picker
        // it belongs to.
        final MemberPickerProxy[] picker = new MemberPickerProxy[1];
        picker[0] = new MemberPickerProxy(new MemberPickerProxy.OnPickListener() {
            @Override
            public void onPickContact(List<UserIdentityObject> choosedContacts, List<OrgDeptObject> choosedOrgDepts) {
                releasePicker(picker[0]);
                if (choosedContacts != null) {
                    addUsers(choosedContacts);
                }
                if (choosedOrgDepts != null) {
                    addDepts(choosedOrgDepts);
                }
            }

            @Override
            public void onPickGroup(List<Conversation> groups) {
                releasePicker(picker[0]);
            }
        }, () -> String.valueOf(requestCode));
        // The receiver is registered before the contact screen is started.
        picker[0].registerContactReceiver();
        contactPicker = picker[0];
        Bundle bundle = new Bundle();
        // Tags the contact screen with the picker's request code, which is the text of
        // requestCode.
        bundle.putString("activity_identify", picker[0].getRequestCode());
        bundle.putInt("choose_mode", chooseMemberMode);
        ContactInterface.getInterfaceImpl().startContactPicker(activity, bundle);
    }

    @Override
    public void addUsers(List<UserIdentityObject> users) {
        for (UserIdentityObject user : users) {
            // The display name is preferred and the nick is used when it is null; addMember skips
            // the user when both are null.
            addMember(user.displayName != null ? user.displayName : user.nick);
        }
        loadAclMembers();
    }

    @Override
    public void addDepts(List<OrgDeptObject> depts) {
        for (OrgDeptObject dept : depts) {
            addMember(dept.deptName);
        }
        loadAclMembers();
    }

    @Override
    public void addConversations(List<MessageRecipientDataObject> convDatas) {
        for (MessageRecipientDataObject data : convDatas) {
            // Conversations are added by title and single users by display name; any other
            // recipient type is skipped.
            if (data.getData() instanceof DingtalkConversation) {
                addMember(((DingtalkConversation) data.getData()).title);
            } else if (data.getData() instanceof UserIdentityObject) {
                addMember(((UserIdentityObject) data.getData()).displayName);
            }
        }
        loadAclMembers();
    }

    @Override
    public AclMember getExtendAclMember(String dentryObjectKey) {
        for (AclMember member : aclMembers) {
            // Exact-name linear search that returns the first match, or null when nothing matches.
            // A doc member whose nick has arrived matches by nick, not by uid.
            if (member.name.equals(dentryObjectKey)) {
                return member;
            }
        }
        return null;
    }

    @Override
    public String getSpaceId() {
        return args.spaceId;
    }

    @Override
    public int getSpaceType() {
        return args.spaceType;
    }

    @Override
    public String getFolderId() {
        return args.folderId;
    }

    @Override
    public String getCid() {
        return args.cid;
    }

    /** The doc's members (its collaborators, under their nicks once known) come first, then the folder's ACL entries. */
    @Override
    public void loadAclMembers() {
        // The list is filled from two sources. The ACL entries below are added synchronously, and
        // doc members arrive later in onSuccess. For example, with ACL entries [A, B] and doc uid
        // u1, the view first gets [A, B] and then [u1, A, B].
        aclMembers.clear();
        DocMemberServer.getInstance().listMembers(args.spaceId, args.folderId, new RequestHandler<List<String>>() {
            @Override
            public void onSuccess(List<String> uids) {
                List<AclMember> docMembers = new ArrayList<>();
                for (String uid : uids) {
                    final AclMember member = new AclMember();
                    member.name = uid;
                    member.role = ROLE_MEMBER;
                    docMembers.add(member);
                    // Each nick that arrives replaces the uid on the same member object held in
                    // aclMembers, and the whole list is sent to the view again.
                    CSpaceCreatorHandler.getInstance().requestUserNick(activity, uid, 0, 0, nick -> {
                        if (nick != null) {
                            member.name = nick;
                            view.showAclMembers(new ArrayList<>(aclMembers));
                        }
                    });
                }
                // Inserted at index 0 so doc members come before the ACL entries already added.
                aclMembers.addAll(0, docMembers);
                view.showAclMembers(new ArrayList<>(aclMembers));
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                ActivityUtils.showErrorToast(code, reason);
            }
        });
        // Each entry is a pair with the name at index 0 and the role at index 1.
        for (String[] entry : server().getMembers(args.spaceId, args.folderId)) {
            AclMember member = new AclMember();
            member.name = entry[0];
            member.role = entry[1];
            aclMembers.add(member);
        }
        view.showAclMembers(new ArrayList<>(aclMembers));
        // Same null-to-unchecked rule as toSetSafeMode.
        view.updateSafeModeView(true, Boolean.TRUE.equals(server().getSafeMode(args.spaceId, args.folderId)));
    }

    @Override
    public void getLinkShareAcl() {
        // The role is wrapped and passed through setLinkShareAcl, so caching and the view update
        // happen in one place.
        String role = server().getLinkRole(args.spaceId, args.folderId);
        CSpaceLinkShareAclResultObject result = new CSpaceLinkShareAclResultObject();
        result.role = role;
        setLinkShareAcl(result);
    }

    @Override
    public void setLinkShareAcl(String role) {
        server().setLinkRole(args.spaceId, args.folderId, role);
        // Reads the role back after writing it, so the view shows the value returned by
        // getLinkRole.
        getLinkShareAcl();
    }

    @Override
    public void setLinkShareAcl(CSpaceLinkShareAclResultObject linkShareAclObject) {
        linkShareAcl = linkShareAclObject;
        view.updateLinkView(linkShareAclObject);
        view.notifyUpdate();
    }

    @Override
    public CSpaceLinkShareAclResultObject getLinkShareAclResultObject() {
        return linkShareAcl;
    }
}
