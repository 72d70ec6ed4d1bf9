/*
 * Wires a members page to the doc's collaborators: openMembers gives the fragment a contact picker
 * and permission arguments, then asks the server for the member uids. Both that listing and any
 * later addMembers call report through membersHandler. The handler draws the uids at once, then
 * fetches each user's nick and redraws the page as each one comes in. A failed call clears the
 * page.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.dingtalk.cspace.CSpaceCreatorHandler;
import com.alibaba.dingtalk.cspace.functions.members.Member;
import com.alibaba.dingtalk.cspace.functions.members.MemberPickerProxy;
import com.alibaba.dingtalk.cspace.functions.members.SpaceMembersFragment;
import com.alibaba.dingtalk.cspace.functions.permission.PermissionSettingArgs;
import com.alibaba.wukong.im.Conversation;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.cspace.DocMemberServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads an online doc's collaborators into a members page; the people picked on the page join
 * the doc, and its permission settings are those of the doc.
 */
public final class DocMembersHelper {

    private DocMembersHelper() {
    }

    public static void openMembers(final SpaceMembersFragment fragment, final Activity activity, final String spaceId, final String fileId,
                                   int spaceType, String fileName, String convId, String orgId, String msgId) {
        fragment.memberPicker = new MemberPickerProxy(new MemberPickerProxy.OnPickListener() {
            @Override
            public void onPickContact(List<UserIdentityObject> choosedContacts, List<OrgDeptObject> choosedOrgDepts) {
                // A null contact list still leads to an addMembers call with no uids.
                List<String> uids = new ArrayList<>();
                if (choosedContacts != null) {
                    for (UserIdentityObject user : choosedContacts) {
                        uids.add(String.valueOf(user.uid));
                    }
                }
                // The add reply goes to the same handler as the first listing, so the uid list it
                // returns replaces the whole page.
                DocMemberServer.getInstance().addMembers(spaceId, fileId, uids, membersHandler(fragment, activity));
            }

            @Override
            public void onPickGroup(List<Conversation> groups) {
            }
        }, null);
        fragment.permissionArgs = new PermissionSettingArgs();
        fragment.permissionArgs.spaceId = spaceId;
        // The doc's file id is passed as the folder id of the permission settings.
        fragment.permissionArgs.folderId = fileId;
        fragment.permissionArgs.spaceType = spaceType;
        fragment.permissionArgs.orgId = orgId;
        fragment.permissionArgs.cid = convId;
        DocMemberServer.getInstance().listMembers(spaceId, fileId, membersHandler(fragment, activity));
    }

    /** Shows the members, each under its user id until the nick of that user is known. */
    private static RequestHandler<List<String>> membersHandler(final SpaceMembersFragment fragment, final Activity activity) {
        return new RequestHandler<List<String>>() {
            @Override
            public void onSuccess(List<String> uids) {
                List<Member> list = new ArrayList<>();
                for (String uid : uids) {
                    // The uid fills both string arguments; below, each member's label is what
                    // requestUserNick is asked about.
                    list.add(new Member(2, uid, uid));
                }
                fragment.showMembers(list);
                // The loop walks fragment.members as the fragment holds it after showMembers, not
                // the local list.
                for (final Member member : fragment.members) {
                    CSpaceCreatorHandler.getInstance().requestUserNick(activity, member.getLabel(), 0, 0, new CSpaceCreatorHandler.CreatorUserListener() {
                        @Override
                        public void getUserNick(String nickName) {
                            if (nickName != null) {
                                member.setTitle(nickName);
                                // A null nick keeps the uid on screen; each nick that arrives
                                // redraws the full list, so n members can cause n redraws.
                                fragment.showMembers(fragment.members);
                            }
                        }
                    });
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                ActivityUtils.showError(code, reason);
                // After a failed listing or add, the page shows no members at all.
                fragment.showMembers(new ArrayList<Member>());
            }
        };
    }
}
