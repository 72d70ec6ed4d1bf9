/*
 * Tests for the page that lists the other threads of a thread entrance's group. The put helpers
 * create conversations in the IMServer singleton, optionally tagged with a parent id and thread
 * type, and open() starts the page with a "conversation_id" or a given intent and idles the main
 * looper. Tests cover navigation into the page on a large screen, row and menu clicks, an entrance
 * without parent, and a watermark drawn through a registered extension point. tearDown clears the
 * conversations and unregisters the watermark so neither leaks into later tests.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.dingtalk.im.openservice.extensionpoint.EpSessionListWatermark;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.ConversationNavigator;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConvThreadSessionListActivityTest {

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
        unnamed.ModuleManager.getInstance().unregister(EpSessionListWatermark.class);
    }

    /**
     * Convenience overload that passes a fresh mutable map.
     */
    private static String put(String title, String parentCid, String threadType) {
        return put(title, parentCid, threadType, new HashMap<>());
    }

    /**
     * The given map is mutated: "parent_cid" and "thread_type" are added only when non-null, so
     * callers can pre-fill keys such as "agg_type". Every conversation is created with type 2 and
     * member 7, and its id is returned.
     */
    private static String put(String title, String parentCid, String threadType, Map<String, String> extension) {
        if (parentCid != null) {
            extension.put("parent_cid", parentCid);
        }
        if (threadType != null) {
            extension.put("thread_type", threadType);
        }
        return IMServer.getInstance().createConversation(title, null, null, 2, 0L, extension, Collections.singletonList(7L)).conversationId();
    }

    private static ConvThreadSessionListActivity open(String entranceCid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConvThreadSessionListActivity.class)
                .putExtra("conversation_id", entranceCid);
        return open(intent);
    }

    /**
     * Idling lets the list loading posted during setup finish before the caller inspects the page.
     */
    private static ConvThreadSessionListActivity open(Intent intent) {
        ConvThreadSessionListActivity activity = Robolectric.buildActivity(ConvThreadSessionListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    @Config(qualifiers = "large")
    public void aTappedThreadEntranceOnATabletListsTheOtherThreadsOfItsGroup() {
        String group = put("Team", null, "topic");
        // The entrance and "Budget" share the parent "Team", while the last thread belongs to
        // "Elsewhere"; the list is expected to contain only "Budget", excluding both the entrance
        // itself and the other group's thread.
        String entrance = put("Launch plan", group, "topic_detail", new HashMap<>(Collections.singletonMap("agg_type", "thread")));
        put("Budget", group, "topic_detail");
        put("Other group thread", put("Elsewhere", null, "topic"), "topic_detail");

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The navigator picks the target page; resolving the recorded intent proves it lands on
        // ConvThreadSessionListActivity before the page is built from that same intent.
        new ConversationNavigator().navToConversation(home, IMServer.getInstance().findConversation(entrance), null, null, false);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ConvThreadSessionListActivity.class.getName(),
                home.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        ConvThreadSessionListActivity activity = open(next);

        assertEquals(1, activity.listController.conversations.size());
        assertEquals("Budget", activity.listController.conversations.get(0).title());
        // The subtitle is the string resource followed by the parent title and " >", e.g. resource
        // text + " Team >".
        assertEquals(activity.getString(unnamed.StringRes5.dt_ding_attachment_item_from) + " Team >",
                activity.getSupportActionBar().getSubtitle().toString());

        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) activity.listController.getView();
        list.getChildAt(0).performClick();
        // Tapping the first row is expected to start a page whose URI path is
        // "/page/conversation".
        assertEquals("/page/conversation", shadowOf(activity).getNextStartedActivity().getData().getPath());

        // The menu item with id 2 is expected to open ConversationSettingsActivity for the
        // entrance conversation, not for its parent.
        activity.onOptionsItemSelected(new RoboMenuItem(2));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConversationSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(entrance, settings.getStringExtra("conversation_id"));
    }

    @Test
    public void anEntranceWithoutParentListsNothingAndTellsTheUserTheyAreOut() {
        // Neither a parent nor a thread type is set, so the page lists nothing and shows the
        // kickoff dialog.
        String entrance = put("Left thread", null, null);
        put("Loose chat", null, null);

        ConvThreadSessionListActivity activity = open(entrance);

        assertEquals(0, activity.listController.conversations.size());
        assertEquals(activity.getString(unnamed.StringRes5.conversation_kickoff),
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aRegisteredWatermarkIsDrawnOverTheList() {
        // A one-element array lets the lambda record the view it is given, since a lambda can only
        // capture effectively final locals.
        View[] drawnOn = new View[1];
        unnamed.ModuleManager.getInstance().register(EpSessionListWatermark.class, (activity, view) -> drawnOn[0] = view);

        ConvThreadSessionListActivity activity = open(put("Solo", null, null));

        assertEquals(activity.findViewById(unnamed.IdRes3.iv_water_mark), drawnOn[0]);
        assertEquals(View.VISIBLE, drawnOn[0].getVisibility());
    }
}
