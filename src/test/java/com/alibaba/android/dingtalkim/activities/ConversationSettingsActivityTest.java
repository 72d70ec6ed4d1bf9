/*
 * Robolectric tests drive a group's settings page through clicks on its avatar, menu dialogs and
 * confirm buttons, then check the conversation state held by the in-memory IM server singleton.
 * setUp seeds one group, "group:3", owned by the current user 7, with a custom picture and a
 * default picture in its extension map, and open() builds the settings page for that id. Two tests
 * make their own group instead and start the page from a launcher through the navigator, so the
 * page gets the intent the navigator builds. tearDown resets the user id, the server and the stat
 * tracker lists, because all of them are process-wide singletons shared by every test.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.tools.MenuObject;
import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
import com.alibaba.android.dingtalkim.R;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import unnamed.StatTracker;

/** A member's group settings: removing the group picture from its menu, and adding members. */
@RunWith(RobolectricTestRunner.class)
public class ConversationSettingsActivityTest {
    /**
     * The fixture group made in setUp; tests read its icon, extension, members and latest message
     * after acting on the page.
     */
    private ConversationImpl group;

    @Before
    public void setUp() {
        // Uid 7 matches the owner id set below, which makes the current user the group's owner.
        UserContext.getInstance().setCurrentUid(7L);
        group = IMServer.getInstance().putConversation("group:3", "Design");
        group.setType(2);
        group.setOwnerId(7L);
        // The icon and avatar_media_id both hold the custom picture, and groupDefaultIcon holds
        // the fallback; the removal test expects the icon to fall back to default-pic and the
        // media id to disappear.
        group.setIcon("custom-pic");
        group.getExtension().put("avatar_media_id", "custom-pic");
        group.getExtension().put("groupDefaultIcon", "default-pic");
    }

    @After
    public void tearDown() {
        // Each singleton touched by a test is reset so state cannot leak into the next test; the
        // stat tracker lists are asserted by the enterprise test.
        UserContext.getInstance().setCurrentUid(0L);
        IMServer.getInstance().clear();
        StatTracker.getInstance().results.clear();
        StatTracker.getInstance().begun.clear();
    }

    /**
     * Runs the whole lifecycle through setup() for the fixture group, so the page is resumed and
     * its views are ready to click.
     */
    private ConversationSettingsActivity open() {
        return Robolectric.buildActivity(ConversationSettingsActivity.class,
                new Intent().putExtra("conversation_id", "group:3")).setup().get();
    }

    @Test
    public void ownerSetsAPickedPictureAsTheGroupPicture() {
        // Uid 0 is set here and createGroup makes a separate group, so this test does not rely on
        // the setUp fixture's owner.
        UserContext.getInstance().setCurrentUid(0L);
        Conversation rocket = IMInterfaceImplTest.createGroup("Rocket team");
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(home).to("https://qr.dingtalk.com/conversation/public_settings.html",
                intent -> intent.putExtra("conversation_id", rocket.conversationId()));
        // The intent the navigator started from the launcher is taken from the shadow and used to
        // build the page, so the page sees exactly the extras the navigator set.
        ActivityController<ConversationSettingsActivity> settings = Robolectric.buildActivity(ConversationSettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        ConversationSettingsActivity page = settings.get();
        page.findViewById(R.id.conversation_settings_avatar).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first menu entry must be the update-picture entry; its MenuObject title is compared
        // with the string resource.
        assertEquals(page.getString(R.string.im_update_group_icon), ((MenuObject) items.getAdapter().getItem(0)).title);
        // Clicking position 0 starts the avatar editor, whose intent is picked up next from the
        // page's shadow.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0L);

        AvatarSettingActivity editor = Robolectric.buildActivity(AvatarSettingActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().visible().get();
        editor.findViewById(R.id.avatar_preview).performClick();
        // The preview click must start a pick activity for result; receiveResult then delivers a
        // content URI, as if an image had been chosen.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/7")));
        // The finish menu item saves the picture; idling the main looper runs the posted work
        // before the group's icon and media id are read.
        shadowOf(editor).clickMenuItem(editor.finishMode);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("content://media/external/images/7", rocket.groupIcon());
        assertEquals("content://media/external/images/7", rocket.extension("avatar_media_id"));
        // Destroying the controller ends the page's lifecycle before the test returns.
        settings.destroy();
    }

    /** A group's settings, opened from the start, show the group's name and its picture: the name's letter while none is loaded. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsShowTheGroupsNameAndPicture() {
        UserContext.getInstance().setCurrentUid(0L);
        LauncherActivity home = SignIn.asUser("13900000361", "pw");
        Conversation rocket = IMInterfaceImplTest.createGroup("Rocket team");
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(home).to("https://qr.dingtalk.com/conversation/public_settings.html",
                intent -> intent.putExtra("conversation_id", rocket.conversationId()));
        ConversationSettingsActivity page = Robolectric.buildActivity(ConversationSettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Rocket team", page.getTitle().toString());
        View avatar = page.findViewById(R.id.conversation_settings_avatar);
        // The avatar view is drawn into an ARGB bitmap of its own size; native graphics mode gives
        // real pixels, so a nonzero alpha at a quarter of the width and half the height shows
        // something was painted there.
        Bitmap shot = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(shot));
        // beside the letter, inside the picture's circle
        assertNotEquals(0, Color.alpha(shot.getPixel(avatar.getWidth() / 4, avatar.getHeight() / 2)));
    }

    @Test
    public void ownerRemovesTheGroupPictureFromTheAvatarMenu() {
        ConversationSettingsActivity page = open();
        page.findViewById(R.id.conversation_settings_avatar).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        // For the owner the avatar menu has three entries; the third one, at index 2, removes the
        // picture.
        assertEquals(3, items.getAdapter().getCount());
        items.performItemClick(items.getAdapter().getView(2, null, items), 2, 2L);

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Removal asks for confirmation first; the positive button confirms, and idling the looper
        // lets the update finish.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After removal the icon falls back to the groupDefaultIcon value, the media id key is
        // gone, and a message summarises the change.
        assertEquals("default-pic", group.groupIcon());
        assertNull(group.extension("avatar_media_id"));
        assertEquals("The group picture was removed", group.latestMessage().summary());
    }

    @Test
    public void enterpriseGroupAsksBeforeMembersAreAdded() {
        // orgId and enterprise_group mark the fixture as an enterprise group, which makes adding
        // members go through a prompt.
        group.getExtension().put("orgId", "11");
        group.getExtension().put("enterprise_group", "1");
        ConversationSettingsActivity page = open();
        UserProfileObject contact = new UserProfileObject();
        contact.uid = 42L;
        // The callback is built and fed directly, skipping any contact picker; the same
        // one-element list with uid 42 is passed both as the picked list and as the received data.
        new AddMembersDataCallback(page, Collections.singletonList(contact), null, null)
                .onDataReceived(Collections.singletonList(contact));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(42L), group.getMembers());
        // The stat tracker must record exactly two results, both success, in this order.
        assertEquals(java.util.Arrays.asList("1:success", "2:success"), StatTracker.getInstance().results);
    }
}
