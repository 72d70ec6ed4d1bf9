/*
 * Robolectric tests of the group picker. The server is seeded with groups, and the page is built
 * from an intent carrying a title, the multiple-send flag, a count limit and the groups already
 * chosen; the test then clicks rows in the group fragment's list and reads its selection state.
 * The second test rotates the page to landscape and checks that a group row is still shown.
 * tearDown clears the in-memory IM server, and the first test also clears it at its start, because
 * it relies on its two groups getting ids 1 and 2.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.model.MessageRecipientDataObject;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GroupConversationActivityTest {

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
    }

    @Test
    public void groupsArePickedUpToTheLimit() {
        IMServer.getInstance().clear();
        // The groups are created in order, so Team gets id 1 and Family gets id 2, the ids looked
        // up below.
        IMServer.getInstance().createConversation("Team", null, null, 2, 0L, null, Collections.singletonList(1L));
        IMServer.getInstance().createConversation("Family", null, null, 2, 0L, null, Collections.singletonList(1L));
        ArrayList<MessageRecipientDataObject> already = new ArrayList<>();
        // Family is passed in as already chosen and count_limit is 1, so the single allowed pick
        // is used up before any click.
        already.add(new MessageRecipientDataObject(new DingtalkConversation(IMServer.getInstance().findConversation("2"))));
        Intent intent = new Intent().putExtra("title", "Forward to").putExtra("intent_key_message_multiple_send", true).putExtra("count_limit", 1)
                .putParcelableArrayListExtra("intent_key_message_recipients", already);
        GroupConversationActivity activity = Robolectric.buildActivity(GroupConversationActivity.class, intent).setup().get();
        // Idling lets the fragment load its groups; both created groups must be shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Forward to", activity.getSupportActionBar().getTitle().toString());
        assertEquals(2, activity.groupFragment.shownGroups.size());

        shadowOf(activity.groupFragment.listView).performItemClick(0);
        shadowOf(activity.groupFragment.listView).performItemClick(1);
        ArrayList<MessageRecipientDataObject> chosen = activity.groupFragment.getChosenRecipients();
        // the group the page was opened with is not picked again, and it fills the limit
        assertEquals(0, chosen.size());
        // Team is resolved to the page's conversation object; with the limit full its choice is
        // disabled, while Family counts as pending selected because it came in through the intent.
        DingtalkConversation team = activity.resolveConversation(activity.groupFragment.findConversationByCid("1"));
        assertTrue(activity.groupFragment.isChoiceDisabled(team));
        assertTrue(activity.groupFragment.isPendingSelected(activity.groupFragment.findConversationByCid("2")));
        assertFalse(activity.groupFragment.isPendingSelected(team));
    }

    /** The picker is turned: its group list still shows the groups. */
    @Test
    public void aTurnedPickerStillShowsTheGroups() {
        IMServer.getInstance().createConversation("Team", null, null, 2, 0L, null, Collections.singletonList(1L));
        ActivityController<GroupConversationActivity> page = Robolectric.buildActivity(GroupConversationActivity.class, new Intent().putExtra("title", "Forward to")).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // Adding the land qualifier and then calling configurationChange applies a landscape
        // configuration to the running page, and visible() shows its window again.
        RuntimeEnvironment.setQualifiers("+land");
        GroupConversationActivity turned = page.configurationChange().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> shown = new ArrayList<>();
        // findViewsWithText searches the whole decor view for views whose text is Team; the first
        // match must be visible together with its ancestors.
        turned.getWindow().getDecorView().findViewsWithText(shown, "Team", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(!shown.isEmpty() && shown.get(0).isShown());
    }
}
