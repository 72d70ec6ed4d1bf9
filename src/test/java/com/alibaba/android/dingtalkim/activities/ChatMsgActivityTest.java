package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.dingtalkim.R;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ConversationNavigator;

/** The chat page as the navigator opens it, and the aggregated page built on it. */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgActivityTest {

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
    }

    @Test
    public void navigatorOpensTheChatPageWhichMarksTheConversationRead() {
        ConversationImpl group = IMServer.getInstance().putConversation("group:9", "Design review");
        group.setUnreadCount(3);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new ConversationNavigator().navToConversationById(home, "group:9", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ResolveInfo page = home.getPackageManager().resolveActivity(intent, 0);
        assertEquals(ChatMsgActivity.class.getName(), page.activityInfo.name);

        ChatMsgActivity chat = Robolectric.buildActivity(ChatMsgActivity.class, intent).setup().get();
        ArrayList<View> titles = new ArrayList<>();
        chat.headerContainer.findViewsWithText(titles, "Design review", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, titles.size());
        assertEquals(0, group.unreadMessageCount());
    }

    @Test
    public void aggregatedPageClearsItsChildrenAndOpensItsSettings() {
        IMServer.getInstance().putConversation("agg:1", "Notices");
        ConversationImpl child = IMServer.getInstance().createConversation("HR", null, null, 2, 0L,
                Collections.singletonMap("parent_cid", "agg:1"), Collections.singletonList(1L));
        child.setUnreadCount(2);
        AggMsgActivity page = Robolectric.buildActivity(AggMsgActivity.class,
                new Intent().putExtra("conversation_id", "agg:1")).setup().get();
        assertEquals(0, child.unreadMessageCount());
        assertEquals(View.GONE, page.findViewById(R.id.chat_msg_input_footer).getVisibility());

        ArrayList<View> found = new ArrayList<>();
        page.headerContainer.findViewsWithText(found, page.getString(R.string.title_activity_settings),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals("https://qr.dingtalk.com/conversation/public_settings.html", settings.getDataString());
        assertEquals("agg:1", settings.getStringExtra("conversation_id"));
        assertEquals(true, settings.getBooleanExtra("intent_key_enable_show_mute", false));
    }

    @Test
    public void aggregatedPageOfAnUnknownConversationOpensNothing() {
        AggMsgActivity page = Robolectric.buildActivity(AggMsgActivity.class,
                new Intent().putExtra("conversation_id", "agg:404")).setup().get();
        page.navigateToSetting();
        page.navigateToSecondConvList();
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
