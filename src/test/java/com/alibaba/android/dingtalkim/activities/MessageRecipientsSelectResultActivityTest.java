/*
 * Checks the page that lists the chosen forward recipients, started with a parcelable list of
 * them. It shows contacts ahead of groups whatever their order in the list, keeps the count in its
 * title in step with removals, and on its menu item sends what remains as a local broadcast under
 * the recipient-updated action before finishing. Started without any recipients, it finishes at
 * once.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.model.MessageRecipientDataObject;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.IdRes3;

@RunWith(RobolectricTestRunner.class)
public class MessageRecipientsSelectResultActivityTest {

    @Test
    public void contactsComeFirstAndRemovedOnesAreNotSent() {
        UserIdentityObject ann = new UserIdentityObject();
        ann.uid = 5L;
        ann.nick = "Ann";
        ArrayList<MessageRecipientDataObject> recipients = new ArrayList<>();
        // The group is added before the contact, so the contact shown first proves the page
        // reorders them.
        recipients.add(new MessageRecipientDataObject(new DingtalkConversation(new ConversationImpl("g1", "Team"))));
        recipients.add(new MessageRecipientDataObject(ann));
        Intent intent = new Intent().putParcelableArrayListExtra("intent_key_message_recipients", recipients);
        MessageRecipientsSelectResultActivity activity = Robolectric.buildActivity(MessageRecipientsSelectResultActivity.class, intent).setup().get();
        assertEquals("Selected (2)", activity.getTitle().toString());

        // getView is called with no convertView, so each row is inflated fresh without laying out
        // the list.
        View first = activity.listView.getAdapter().getView(0, null, activity.listView);
        View second = activity.listView.getAdapter().getView(1, null, activity.listView);
        assertEquals("Ann", ((TextView) first.findViewById(IdRes3.tv_nick)).getText().toString());
        assertEquals("Team", ((TextView) second.findViewById(IdRes3.tv_nick)).getText().toString());

        // Removes the contact, leaving only the group, which drops the title count to 1.
        first.findViewById(IdRes3.icon_remove).performClick();
        assertEquals("Selected (1)", activity.getTitle().toString());

        final List<MessageRecipientDataObject> sent = new ArrayList<>();
        // A receiver on the local broadcast manager collects the list the page sends.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent data) {
                sent.addAll(data.<MessageRecipientDataObject>getParcelableArrayListExtra("conversation"));
            }
        }, new IntentFilter("action_message_forward_recipient_updated"));
        // Menu item id 1 is the item this page acts on to send the list.
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        // Local broadcasts are delivered through a main-looper handler, so the looper is idled
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        assertEquals(MessageRecipientDataObject.MessageDataType.GROUP_CONVERSATION, sent.get(0).getType());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageWithoutRecipientsCloses() {
        assertTrue(Robolectric.buildActivity(MessageRecipientsSelectResultActivity.class, new Intent()).setup().get().isFinishing());
    }
}
