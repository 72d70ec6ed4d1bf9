package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.impl.IMServer;
import com.alibaba.wukong.im.message.MessageImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ConversationNavigator;
import unnamed.IdRes;
import unnamed.IdRes3;

/** The chat page's message menus: a long press on a link asks AI about it, on another message opens the more menu. */
@RunWith(RobolectricTestRunner.class)
public class MessageBottomSheetsTest {

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
    }

    private static ChatMsgActivity openChat(String cid) {
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        new ConversationNavigator().navToConversationById(home, cid, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(ChatMsgActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static View longPressFirstRow(ChatMsgActivity chat) {
        chat.chatListView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chat.chatListView.layout(0, 0, 1080, 1920);
        View row = chat.chatListView.getChildAt(0);
        chat.chatListView.getOnItemLongClickListener().onItemLongClick(chat.chatListView, row, 0, 0L);
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    @Test
    public void askAiSendsTheLinkToTheAssistantAndCloses() {
        Conversation team = IMInterfaceImplTest.createGroup("Team");
        MessageImpl link = new MessageImpl();
        link.mContent = new MessageContent.LinkedContent() {
            public String title() {
                return "A title";
            }

            public String url() {
                return "https://news.example/a";
            }
        };
        link.sendTo(team, null);
        ChatMsgActivity chat = openChat(team.conversationId());
        longPressFirstRow(chat);
        AIOperationBottomSheetFragment sheet = (AIOperationBottomSheetFragment) chat.getSupportFragmentManager()
                .findFragmentByTag("AIOperationBottomSheetFragment");
        sheet.getView().findViewById(IdRes3.ll_ask_ai_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals("https://nav.example/page/ai_ask", intent.getDataString());
        assertEquals("https://news.example/a", intent.getStringExtra("url"));
        assertEquals("A title", intent.getStringExtra("title"));
        assertNull(chat.getSupportFragmentManager().findFragmentByTag("AIOperationBottomSheetFragment"));
    }

    @Test
    public void moreMenuForwardsTheMessageToThePickedChat() {
        Conversation team = IMInterfaceImplTest.createGroup("Team");
        Conversation ops = IMInterfaceImplTest.createGroup("Ops");
        IMEngine.getIMService(MessageBuilder.class).buildTextMessage("deploy at 6").sendTo(team, null);
        ChatMsgActivity chat = openChat(team.conversationId());
        longPressFirstRow(chat);
        MessageMoreMenuBottomSheetFragment sheet = (MessageMoreMenuBottomSheetFragment) chat.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = sheet.getView().findViewById(IdRes.rv_container);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        View forward = list.getChildAt(0);
        assertEquals("Forward", ((TextView) forward.findViewById(IdRes.message_more_menu_item_text)).getText().toString());
        forward.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SelectConversationActivity picker = Robolectric.buildActivity(SelectConversationActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        IMInterfaceImplTest.tap(IMInterfaceImplTest.findList(picker), "Ops");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("deploy at 6", ops.latestMessage().summary());
    }
}
