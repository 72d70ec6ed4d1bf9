/*
 * Tests for the page that picks an enterprise group and hands it back by local broadcast. setUp
 * seeds two groups whose "id" extension is "100" and "200". open() starts the page with an
 * "org_id" extra and then registers a receiver for "choose_enterprise_group_conversation_back"
 * that appends each answer to results. A click is expected to broadcast the group's title and chat
 * id and finish the page, but only when the clicked group yields a chat id. Organization 0 lists
 * every group.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseEnterpriseGroupConversationActivityTest {

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
    }
    /**
     * Filled only by the receiver registered in open(); JUnit builds a new test object for every
     * test method, so each test starts with an empty list.
     */
    private final List<Intent> results = new ArrayList<>();

    @Before
    public void setUp() {
        IMServer.getInstance().clear();
        IMServer.getInstance().createConversation("Team", null, null, 2, 0L, Collections.singletonMap("id", "100"), Collections.singletonList(1L));
        IMServer.getInstance().createConversation("Other org", null, null, 2, 0L, Collections.singletonMap("id", "200"), Collections.singletonList(1L));
    }

    /**
     * The receiver is registered after setup and idling, so only broadcasts caused by the clicks
     * in the test body are collected.
     */
    private ChooseEnterpriseGroupConversationActivity open(long orgId) {
        Intent intent = new Intent().putExtra("org_id", orgId);
        ChooseEnterpriseGroupConversationActivity activity = Robolectric.buildActivity(ChooseEnterpriseGroupConversationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent data) {
                results.add(data);
            }
        }, new IntentFilter("choose_enterprise_group_conversation_back"));
        return activity;
    }

    @Test
    public void pickedGroupOfTheOrganizationIsHandedBackWithItsChatId() {
        ChooseEnterpriseGroupConversationActivity activity = open(100L);
        // With org id 100 only "Team" (id "100") is shown, leaving "Other org" out.
        assertEquals(1, activity.groupFragment.shownGroups.size());
        Conversation team = activity.groupFragment.shownGroups.get(0);
        shadowOf(activity.groupFragment.listView).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Team", results.get(0).getStringExtra("conversation_title"));
        String chatId = results.get(0).getStringExtra("conversation_id");
        // The chat id sent back must equal the "chat_id" local extra of the picked conversation.
        assertEquals(chatId, team.localExtras().get("chat_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleFilterNarrowsTheGroups() {
        ChooseEnterpriseGroupConversationActivity activity = open(0L);
        assertEquals(2, activity.groupFragment.shownGroups.size());
        // Both groups are shown for org 0; the test expects the lowercase query "oth" to keep
        // "Other org" and drop "Team", so the match ignores case.
        activity.groupFragment.filterConversations("oth");
        assertEquals("Other org", activity.groupFragment.shownGroups.get(0).title());
    }

    @Test
    public void groupWithoutOrganizationGetsNoChatId() {
        ChooseEnterpriseGroupConversationActivity activity = open(0L);
        // Under org 0 the first group is clicked without an organization to resolve a chat id, so
        // no broadcast arrives and the page stays open.
        shadowOf(activity.groupFragment.listView).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
