/*
 * Robolectric tests for three group edit screens: the group nickname editor, the group description
 * editor and the avatar setting page. setUp clears the in-memory IM server and adds the
 * conversation g1, which the nickname tests open by id. The nickname is saved through a button
 * inside the action view of menu item 1. The description test checks the result intent handed back
 * to the caller, and the avatar test registers a local broadcast receiver to catch a result that
 * is sent by broadcast instead.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.wukong.im.GroupNickObject;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.IdRes3;

@RunWith(RobolectricTestRunner.class)
public class GroupEditScreensTest {

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
    }

    @Before
    public void setUp() {
        // Clearing before adding keeps conversations and nicknames from an earlier test out of
        // this one.
        IMServer.getInstance().clear();
        IMServer.getInstance().putConversation("g1", "Team");
    }

    private ModifyGroupNickActivity openNick() {
        Intent intent = new Intent().putExtra("conversation_id", "g1");
        ModifyGroupNickActivity activity = Robolectric.buildActivity(ModifyGroupNickActivity.class, intent).setup().get();
        // Idling runs posted loads, so the stored nickname is in the field before the test reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void clickSave(ModifyGroupNickActivity activity) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        // The save control is a button inside menu item 1's action view, so the item itself is not
        // selected; the save is triggered by clicking that button.
        menu.findItem(1).getActionView().findViewById(IdRes3.button).performClick();
        // Idling lets the save and any toast finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void groupNickIsShownThenSaved() {
        GroupNickObject old = new GroupNickObject();
        old.setConversationId("g1");
        old.setGroupNick("Al");
        IMServer.getInstance().putGroupNick(old);
        ModifyGroupNickActivity activity = openNick();
        assertEquals("Al", activity.nickEditText.getText().toString());

        // Leading and trailing spaces must be trimmed, so the stored nick becomes Alice and the
        // page closes.
        activity.nickEditText.setText("  Alice ");
        clickSave(activity);
        // The saved nick is looked up by conversation id and uid 0.
        assertEquals("Alice", IMServer.getInstance().findGroupNick("g1", 0L).getGroupNick());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void overlongGroupNickIsRefused() {
        ModifyGroupNickActivity activity = openNick();
        // Twenty-one characters are refused with a toast and the page stays open, so that length
        // is over the allowed maximum.
        activity.nickEditText.setText("123456789012345678901");
        clickSave(activity);
        assertEquals("The nickname is too long", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void groupNickOfSpacesOnlyIsRefused() {
        GroupNickObject old = new GroupNickObject();
        old.setConversationId("g1");
        old.setGroupNick("Al");
        IMServer.getInstance().putGroupNick(old);
        ModifyGroupNickActivity activity = openNick();
        // A value of spaces alone trims to nothing, so the save is refused and the earlier
        // nickname Al is kept.
        activity.nickEditText.setText("   ");
        clickSave(activity);
        assertEquals("The nickname cannot be blank", ShadowToast.getTextOfLatestToast());
        assertEquals("Al", IMServer.getInstance().findGroupNick("g1", 0L).getGroupNick());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void groupDescIsReturnedToTheCaller() {
        Intent intent = new Intent().putExtra("intent_key_group_desc", "Old");
        GroupDescEditActivity activity = Robolectric.buildActivity(GroupDescEditActivity.class, intent).setup().get();
        EditText edit = activity.findViewById(IdRes3.group_desc_edit_text);
        assertEquals("Old", edit.getText().toString());
        edit.setText("Weekly sync");
        // Saving returns RESULT_OK with the edited text under the same key the text came in under,
        // then finishes the page.
        activity.findViewById(IdRes3.save_and_complete).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Weekly sync", shadowOf(activity).getResultIntent().getStringExtra("intent_key_group_desc"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chosenAvatarIsReturnedByBroadcastWhenAsked() {
        // send_result_by_broadcast asks the page to broadcast its result, and request_code 9 must
        // come back in that broadcast.
        Intent intent = new Intent().putExtra("avatar", "https://img.example/a.png").putExtra("enterprise_name", "Acme")
                .putExtra("send_result_by_broadcast", true).putExtra("request_code", 9);
        AvatarSettingActivity activity = Robolectric.buildActivity(AvatarSettingActivity.class, intent).setup().get();
        assertEquals("Acme", ((TextView) activity.findViewById(IdRes3.enterprise_name)).getText().toString());
        final List<Intent> sent = new ArrayList<>();
        // The receiver is registered before the menu item is selected so it cannot miss the
        // broadcast; it collects every matching intent.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent data) {
                sent.add(data);
            }
        }, new IntentFilter("intent_key_set_avatar_action"));
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        // LocalBroadcastManager delivers on the main looper, so the looper is idled before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://img.example/a.png", sent.get(0).getStringExtra("avatar"));
        assertEquals(9, sent.get(0).getIntExtra("request_code", 0));
        assertTrue(activity.isFinishing());
    }
}
