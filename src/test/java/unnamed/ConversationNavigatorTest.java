/*
 * Checks where ConversationNavigator sends the user in several conversation cases, using an
 * in-memory IMServer that is cleared before and after every test. Each test calls the navigator on
 * a plain activity, idles the main looper and reads the next started intent. A parent group opens
 * its children list, and a missing single chat is created and then opened. A missing group only
 * shows a toast. A robot profile opens its one-to-one chat through the home page, and a tagged
 * group opens its chat.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkim.activities.ChildrenSessionListActivity;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ConversationNavigatorTest {
    private Activity activity;

    @Before
    public void setUp() {
        IMServer.getInstance().clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
    }

    /**
     * Idling first lets a start that navigation posts to the main looper happen; when nothing was
     * started, getNextStartedActivity returns null, which the missing-group test relies on.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void parentGroupOpensItsChildrenList() {
        ConversationImpl parent = IMServer.getInstance().putConversation("p1", "Grade 3");
        // The child conversation carries a parent_cid extension that points at p1, and that link
        // is what makes p1 a parent group here.
        IMServer.getInstance().createConversation("Class 1", null, null, 2, 0L, Collections.singletonMap("parent_cid", "p1"), Collections.singletonList(1L));

        new ConversationNavigator().navToConversationById(activity, "p1", null, null);
        Intent intent = nextStarted();
        assertEquals("https://nav.example/im/children_list.html", intent.getDataString());
        assertEquals("p1", ((ConversationImpl) intent.getSerializableExtra("p_conversation")).conversationId());
        // The intent is replayed into the real children list activity to show that the passed
        // parent conversation supplies the list's title.
        ChildrenSessionListActivity list = Robolectric.buildActivity(ChildrenSessionListActivity.class, intent).setup().get();
        assertEquals("Grade 3", list.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void missingSingleChatIsCreatedAndOpened() {
        // "0:42" is a single-chat id the server does not hold. After navigation the server holds
        // it with member 42, so the navigator created it before opening it.
        new ConversationNavigator().navToConversationById(activity, "0:42", null, null);
        Intent intent = nextStarted();
        assertEquals("https://nav.example/page/conversation", intent.getDataString());
        assertEquals("0:42", intent.getStringExtra("conversation_id"));
        assertEquals("standard", intent.getStringExtra("baseSubDomain"));
        assertTrue(IMServer.getInstance().findConversation("0:42").getMembers().contains(42L));
    }

    @Test
    public void missingGroupOnlyTellsTheUser() {
        new ConversationNavigator().navToConversationByCid(activity, "g404", null, false);
        assertNull(nextStarted());
        assertEquals("This group no longer exists", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void robotProfileOpensItsOneToOneChatOnTheHomePage() {
        UserProfileObject robot = new UserProfileObject();
        robot.uid = 77L;
        robot.userType = 5;
        new ConversationNavigator().navToProfileChat(activity, robot, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted();
        // The chat is reached through the home page, with to_page set to the chat and the
        // conversation id built as "0:" plus the uid 77.
        assertEquals("to_chat", intent.getStringExtra("to_page"));
        assertEquals("0:77", intent.getStringExtra("conversation_id"));
        assertEquals("https://qr.dingtalk.com/ding/home.html", intent.getDataString());
    }

    @Test
    public void taggedGroupWithoutAMessageUrlOpensItsChat() {
        // Created with a non-zero fifth argument and null extensions, unlike the children case's 0
        // and parent_cid map; navigating still opens the plain conversation page with this id.
        String cid = IMServer.getInstance().createConversation("Ops", null, null, 2, 6L, null, Collections.singletonList(1L)).conversationId();

        new ConversationNavigator().navToConversationById(activity, cid, null, null);
        Intent intent = nextStarted();
        assertEquals("https://nav.example/page/conversation", intent.getDataString());
        assertEquals(cid, intent.getStringExtra("conversation_id"));
    }
}
