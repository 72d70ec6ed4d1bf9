/*
 * Checks the join-group request page against the test IM server, which is cleared before and after
 * each test so a stored group or request cannot leak between tests. open passes the conversation,
 * an inviter id and a QR code key as extras. The request is sent by selecting menu item 1 and
 * idling the main looper so its result arrives. A known group gets a request carrying the typed
 * text and both extras, a toast and a finished page. An unknown group gets the error toast and the
 * page stays, while a null conversation closes the page at once.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyJoinGroupActivityTest {

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
    }

    @Before
    public void setUp() {
        IMServer.getInstance().clear();
    }

    private ApplyJoinGroupActivity open(Conversation conversation) {
        Intent intent = new Intent().putExtra("conversation", conversation).putExtra("inviter_id", 7L)
                .putExtra("qrcode_key", "qr1");
        return Robolectric.buildActivity(ApplyJoinGroupActivity.class, intent).setup().get();
    }

    @Test
    public void joinRequestReachesTheServer() {
        IMServer.getInstance().putConversation("g1", "Team");
        // The server must know g1 beforehand; the passed conversation only names it, as the
        // unknown-group test shows with an id never put in.
        ApplyJoinGroupActivity activity = open(new ConversationImpl("g1", "Team"));
        activity.inputField.setText("Hello, I am Bo");
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        shadowOf(Looper.getMainLooper()).idle();
        IMServer.JoinRequest request = IMServer.getInstance().getJoinRequests().get(0);
        assertEquals("Hello, I am Bo", request.text);
        assertEquals(7L, request.inviterId);
        assertEquals("qr1", request.qrcodeKey);
        assertEquals("Join request sent", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownGroupShowsTheErrorAndStays() {
        ApplyJoinGroupActivity activity = open(new ConversationImpl("gone", "Old"));
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("conversation not found", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pageWithoutConversationCloses() {
        assertTrue(open(null).isFinishing());
    }
}
