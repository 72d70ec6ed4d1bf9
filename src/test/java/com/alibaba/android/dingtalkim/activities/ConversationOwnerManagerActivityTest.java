/*
 * Tests for the group owner and admin settings page. open() makes the group type 2 with owner 1
 * and members 1 and 2, sets the current uid, lets ActivityUtil.navToConversationOwnerSettings
 * start the page from a LauncherActivity and builds the page from the recorded intent. picker()
 * builds the member picker the page opened, and pickedMember() builds the broadcast such a picker
 * sends, carrying a seed that ties the answer to the page that asked. Tests cover ownership
 * transfer, muting, the ding permission, admins, and ignored or failing picker answers. reset
 * destroys the page and clears the uid and conversations.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;

import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtil;
import unnamed.IdRes3;
import unnamed.StringRes5;

@RunWith(RobolectricTestRunner.class)
public class ConversationOwnerManagerActivityTest {
    /**
     * Held in a field so reset can destroy whichever page the test opened; every test must assign
     * it before reset runs.
     */
    private ActivityController<ConversationOwnerManagerActivity> controller;

    @After
    public void reset() {
        // onDestroy takes the page's listener off the IM stand-in
        controller.destroy();
        UserContext.getInstance().setCurrentUid(0L);
        IMServer.getInstance().clear();
    }

    /** The owner (uid 1) opens the owner settings of a group of 1 and 2 the way the chat settings do. */
    private ConversationOwnerManagerActivity openAsOwner(ConversationImpl group) {
        return open(group, 1L);
    }

    /**
     * Members are appended, not replaced, and the owner is always uid 1 whatever uid opens the
     * page.
     */
    private ConversationOwnerManagerActivity open(ConversationImpl group, long uid) {
        UserContext.getInstance().setCurrentUid(uid);
        group.setType(2);
        group.setOwnerId(1L);
        group.getMembers().add(1L);
        group.getMembers().add(2L);
        Activity chatSettings = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ActivityUtil.navToConversationOwnerSettings(chatSettings, group);
        Intent intent = shadowOf(chatSettings).getNextStartedActivity();
        controller = Robolectric.buildActivity(ConversationOwnerManagerActivity.class, intent).setup();
        return controller.get();
    }

    /** The group member picker the page opened, showing the members it offers. */
    private static PickGroupMemberActivity picker(Activity page) {
        // The picker must be the one opened by the page's data string; it is then built from that
        // same intent.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("https://qr.dingtalk.com/pick_group_member.html", opened.getDataString());
        return Robolectric.buildActivity(PickGroupMemberActivity.class, opened).setup().get();
    }

    private static Intent pickedMember(long seed, long uid) {
        return pickedMember("ACTIVITY_IDENTIFY_TRANSMIT", seed, uid);
    }

    /**
     * The identify tag, the seed and a single chosen identity with the given uid make up the
     * answer the page listens for.
     */
    private static Intent pickedMember(String identify, long seed, long uid) {
        UserIdentityObject member = new UserIdentityObject();
        member.uid = uid;
        ArrayList<UserIdentityObject> chosen = new ArrayList<>();
        chosen.add(member);
        return new Intent("com.workapp.choose.people.from.group.member")
                .putExtra("activity_identify", identify)
                .putExtra("intent_key_at_seed", seed)
                .putParcelableArrayListExtra("choose_user_identities", chosen);
    }

    @Test
    public void eachSwitchSaysWhatItSwitches() {
        LauncherActivity home = SignIn.asUser("13900000901", "pw");
        ActivityUtil.navToConversationOwnerSettings(home, IMInterfaceImplTest.createGroup("Release crew"));
        controller = Robolectric.buildActivity(ConversationOwnerManagerActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The switch rows are siblings of the add-admin button. Each ToggleButton must be directly
        // preceded by a non-empty TextView label, so a toggle is never the first child, and nine
        // toggles are expected.
        ViewGroup rows = (ViewGroup) controller.get().findViewById(IdRes3.btn_add_group_admin).getParent();
        int switches = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof ToggleButton) {
                switches++;
                assertFalse(((TextView) rows.getChildAt(i - 1)).getText().toString().isEmpty());
            }
        }
        assertEquals(9, switches);
        assertEquals("Conversation manager setting title", controller.get().getTitle().toString());
    }

    @Test
    public void ownerHandsTheGroupToThePickedMember() {
        ConversationImpl group = IMServer.getInstance().putConversation("group:1", "Team");
        ConversationOwnerManagerActivity activity = openAsOwner(group);
        assertEquals(View.VISIBLE, activity.disbandText.getVisibility());
        activity.groupDescPermissionView.performClick();
        PickGroupMemberActivity picker = picker(activity);
        // Of the group's two members the picker offers a single one.
        assertEquals(1, picker.members.size());
        picker.listView.performItemClick(null, 0, 0);
        picker.confirm();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2L, group.getOwnerId());
        // The new owner is written both to the owner id and to the "owner_id" local extra.
        assertEquals("2", group.localExtras("owner_id"));
        // no longer the owner, the page closes
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownerMutesAllMembersFromTheSilentPage() {
        ConversationImpl group = IMServer.getInstance().putConversation("group:1", "Team");
        ConversationOwnerManagerActivity activity = openAsOwner(group);
        // The silent page is built from the intent this click recorded; its mute-all switch starts
        // unchecked.
        activity.banWordsContainer.performClick();
        BanWordsActivityV2 page = Robolectric.buildActivity(BanWordsActivityV2.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertFalse(page.muteAllView.isChecked());
        page.muteAllView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", group.extension("banned"));
        // The owner page's own conversation object must see "banned" = "1" as well, not just the
        // stored group.
        assertEquals("1", activity.dingtalkConversation.mConversation.extension("banned"));
    }

    @Test
    public void ownerOpensTheSettingsOfAGroupWithAPluginPage() {
        ConversationImpl group = IMServer.getInstance().putConversation("group:1", "Team");
        // A "toolbarManageUrl" extension must not stop the page from opening or hide the banned
        // layout.
        group.getExtension().put("toolbarManageUrl", "https://plugins.example/manage");
        ConversationOwnerManagerActivity activity = openAsOwner(group);
        assertEquals(View.VISIBLE, activity.bannedLayout.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anAdminGetsNoDisbandEntry() {
        ConversationImpl group = IMServer.getInstance().putConversation("group:1", "Team");
        // Listing uid 2 under "managers" and opening as uid 2 makes the current role ADMIN, which
        // hides the disband entry.
        group.getExtension().put("managers", "2");
        ConversationOwnerManagerActivity activity = open(group, 2L);
        assertEquals(Member.RoleType.ADMIN, activity.currentRole);
        assertEquals(View.GONE, activity.disbandText.getVisibility());
    }

    @Test
    public void pickerAnswerOfAnotherPageIsIgnored() {
        ConversationImpl group = IMServer.getInstance().putConversation("group:1", "Team");
        ConversationOwnerManagerActivity activity = openAsOwner(group);
        // A seed one off from the page's own marks the answer as meant for another page, so it is
        // ignored; sendBroadcastSync delivers it before the next line.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(pickedMember(activity.getSeed() + 1, 2L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1L, group.getOwnerId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void transferToANonMemberFailsAndKeepsTheOwner() {
        ConversationImpl group = IMServer.getInstance().putConversation("group:1", "Team");
        ConversationOwnerManagerActivity activity = openAsOwner(group);
        // The seed matches but uid 9 is not a member, so the transfer fails with a toast and owner
        // 1 stays.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(pickedMember(activity.getSeed(), 9L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1L, group.getOwnerId());
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(StringRes5.conversation_transmit_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenDingPermissionIsKeptOnTheGroup() {
        ConversationImpl group = IMServer.getInstance().putConversation("group:1", "Team");
        ConversationOwnerManagerActivity activity = openAsOwner(group);
        activity.findViewById(IdRes3.cl_send_ding).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing item 1 of the dialog stores ONLY_MASTER_AND_ADMIN as the send-ding permission
        // and updates the subtitle to the matching text.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value(),
                group.getPermissionObject(GroupOperationPermission.SEND_DING.value()).status);
        assertEquals(activity.getString(StringRes5.dt_im_conv_setting_admin_only_owner_admins), activity.sendDingSubtitle.getText().toString());
    }

    @Test
    public void pickedMemberBecomesAnAdmin() {
        ConversationImpl group = IMServer.getInstance().putConversation("group:1", "Team");
        ConversationOwnerManagerActivity activity = openAsOwner(group);
        activity.findViewById(IdRes3.btn_add_group_admin).performClick();
        PickGroupMemberActivity picker = picker(activity);
        picker.listView.performItemClick(null, 0, 0);
        picker.confirm();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking member 2 through the add-admin picker writes "2" to "managers" and shows one
        // admin avatar.
        assertEquals("2", group.extension("managers"));
        assertEquals(1, activity.adminAvatarAdapter.getAdmins().size());
    }
}
