/*
 * Tests for the page that shows a topic thread's replies. The main test builds parent group
 * "group:5" and a thread conversation whose extension names that parent with thread_type
 * "topic_detail", has ConvThreadHelper.openThreadDetail start the page from a plain activity, and
 * replays the recorded intent to check title, reply count and the parent id among the page args.
 * The second test opens the page for a conversation that does not exist and expects it to close.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.dingtalkim.chatv2.consts.FirstScreenMode;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;
import com.alibaba.wukong.im.message.MessageImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.ConvThreadHelper;

/** A topic thread's replies page, opened the way the thread helper opens it. */
@RunWith(RobolectricTestRunner.class)
public class ConvThreadDetailActivityTest {

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
    }

    @Test
    public void threadHelperOpensTheRepliesOfTheThread() {
        IMServer.getInstance().putConversation("group:5", "Team");
        Map<String, String> ext = new HashMap<>();
        ext.put("parent_cid", "group:5");
        ext.put("thread_type", "topic_detail");
        ConversationImpl thread = IMServer.getInstance().createConversation("Release plan", null, null, 2, 0L, ext,
                Collections.singletonList(1L));
        // One message is added, so the replies adapter is expected to count exactly 1.
        thread.addMessage(new MessageImpl("ship on friday"));

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records the started intent on the home activity instead of launching it, so
        // it is read back on the next line and used to build the page by hand.
        ConvThreadHelper.openThreadDetail(home, "group:5", thread.conversationId(), null, FirstScreenMode.SHOW_NEWEST, 0L);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ConvThreadDetailActivity page = Robolectric.buildActivity(ConvThreadDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Release plan", page.getThreadDetailsFragment().titleView.getText().toString());
        assertEquals(1, page.getThreadDetailsFragment().adapter.getCount());
        // The parent id travels from the helper call into the page args under "parent_cid".
        assertEquals("group:5", page.getPageArgs().get("parent_cid"));
    }

    @Test
    public void pageWithoutAThreadIdCloses() {
        // "group:unknown" matches no stored conversation, so the page finishes during setup.
        ConvThreadDetailActivity page = Robolectric.buildActivity(ConvThreadDetailActivity.class,
                new Intent().putExtra("conversation_id", "group:unknown")).setup().get();
        assertTrue(page.isFinishing());
    }
}
