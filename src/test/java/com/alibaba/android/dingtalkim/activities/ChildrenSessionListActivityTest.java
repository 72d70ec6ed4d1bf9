/*
 * Robolectric tests for the page that lists the child groups of a parent conversation. Each test
 * seeds the IMServer singleton with a parent conversation and with groups whose "parent_cid"
 * extension may point to it, then starts the activity with the parent in the "p_conversation"
 * extra and inspects the ConversationListFragment. The first test also follows the guide dialog
 * through show, dismiss and a second attach. The second checks that recreating the activity leaves
 * exactly one list fragment. tearDown clears the singleton so conversations created in one test
 * are not seen by the next.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.dingtalkbase.widgets.dialog.DDUpgradeDialog;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import unnamed.ConversationListFragment;
import unnamed.IdRes3;

@RunWith(RobolectricTestRunner.class)
public class ChildrenSessionListActivityTest {

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
    }

    @Test
    public void childGroupsOfTheParentAreListedAfterTheGuide() {
        // Clearing before seeding as well makes the counts below independent of whatever the
        // singleton held when the test started.
        IMServer.getInstance().clear();
        ConversationImpl parent = IMServer.getInstance().putConversation("p1", "Grade 3");
        // Only this group carries parent_cid "p1", matching the parent's id, while "Elsewhere" has
        // no extension at all, so the list is expected to hold exactly one entry, "Class 1".
        IMServer.getInstance().createConversation("Class 1", null, null, 2, 0L, Collections.singletonMap("parent_cid", "p1"), Collections.singletonList(1L));
        IMServer.getInstance().createConversation("Elsewhere", null, null, 2, 0L, null, Collections.singletonList(1L));

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://nav.example/im/children_list.html"))
                .putExtra("p_conversation", parent);
        ActivityController<ChildrenSessionListActivity> controller = Robolectric.buildActivity(ChildrenSessionListActivity.class, intent).setup();
        ChildrenSessionListActivity activity = controller.get();
        // The window attach is triggered by hand, and the looper is idled next so that work posted
        // by setup and attach runs before anything is asserted.
        activity.onAttachedToWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Grade 3", activity.getSupportActionBar().getTitle().toString());
        ConversationListFragment list = (ConversationListFragment) activity.getSupportFragmentManager().findFragmentById(IdRes3.root_view);
        assertEquals(1, list.conversations.size());
        assertEquals("Class 1", list.conversations.get(0).title());

        DDUpgradeDialog guide = activity.guideDialog;
        assertTrue(guide.isShowing());
        guide.getConfirmButton().performClick();
        assertFalse(guide.isShowing());
        // Attaching again after the guide was confirmed must reuse the same dialog field instead
        // of building a new guide, which the identity check on the next line proves.
        activity.onAttachedToWindow();
        assertTrue(guide == activity.guideDialog);
    }

    @Test
    public void aTurnedPageListsTheChildGroupsOnce() {
        ConversationImpl parent = IMServer.getInstance().putConversation("p1", "Grade 3");
        IMServer.getInstance().createConversation("Class 1", null, null, 2, 0L, Collections.singletonMap("parent_cid", "p1"), Collections.singletonList(1L));

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://nav.example/im/children_list.html"))
                .putExtra("p_conversation", parent);
        ActivityController<ChildrenSessionListActivity> controller = Robolectric.buildActivity(ChildrenSessionListActivity.class, intent).setup();
        // recreate destroys the activity and rebuilds it from saved state, which restores its
        // fragments, so counting list fragments afterwards catches an onCreate that adds a new
        // list on top of the restored one.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int lists = 0;
        for (Object fragment : controller.get().getSupportFragmentManager().getFragments()) {
            lists += fragment instanceof ConversationListFragment ? 1 : 0;
        }
        assertEquals(1, lists);
    }
}
