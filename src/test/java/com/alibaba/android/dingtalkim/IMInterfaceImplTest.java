/*
 * Tests the chat module through its public entry point and through the system share flow, using a
 * test IM server that keeps conversations until tear-down clears it. createGroup makes a group
 * through the conversation service and waits for its callback by idling the main looper. findList
 * and tap are shared helpers that other test classes also use to find a conversation list and
 * click a row by title. The picker test expects the chosen conversation id back as a local
 * broadcast, and the share test expects the shared text as the chat's latest message.
 */
package com.alibaba.android.dingtalkim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.dingtalkim.activities.SelectConversationActivity;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.biz.systemshare.SystemShareActivity;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The chat module as the other parts reach it: the conversation picker and the share to a chat. */
@RunWith(RobolectricTestRunner.class)
public class IMInterfaceImplTest {

    @After
    public void tearDown() {
        // The server is reached as a singleton, so groups from one test would otherwise show up in
        // the next test's lists and counts.
        IMServer.getInstance().clear();
    }

    public static Conversation createGroup(String title) {
        return createGroup(title, null);
    }

    /** A group of the signed-in user with users 7 and 8, made through the IM SDK's conversation service. */
    public static Conversation createGroup(String title, java.util.Map<String, String> extension) {
        // The callback writes into this list because an anonymous class can only capture
        // effectively final locals.
        List<Conversation> made = new ArrayList<>();
        IMEngine.getIMService(ConversationService.class).createConversation(new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                made.add(conversation);
            }

            @Override
            public void onException(String code, String reason) {
            }
        }, title, null, null, 2, 0L, extension, 7L, 8L);
        // The conversation arrives through the callback once the main looper runs; if creation
        // fails, onException adds nothing and get(0) throws IndexOutOfBoundsException.
        ShadowLooper.idleMainLooper();
        return made.get(0);
    }

    @Test
    public void pickerAnswersThePickedConversation() {
        createGroup("Night shift");
        Conversation rocket = createGroup("Rocket team");
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        List<String> picked = new ArrayList<>();
        // The receiver is registered before launching so the picker's broadcast is caught; it
        // keeps only the conversation id extra.
        LocalBroadcastManager.getInstance(home).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                picked.add(intent.getStringExtra("conversation_id"));
            }
        }, new IntentFilter("com.workapp.conversation.FORWARD"));
        Bundle options = new Bundle();
        options.putInt("intent_key_pick_conv_choose_mode", 1);
        IMInterface.getInstance().launchFromContext(home, null, options, 0);

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("https://qr.dingtalk.com/page/select_conversation", opened.getDataString());
        // Robolectric records started activities instead of running them, so the picker is built
        // from the recorded intent.
        SelectConversationActivity picker = Robolectric.buildActivity(SelectConversationActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = findList(picker);
        assertEquals(2, list.getCount());
        tap(list, "Rocket team");
        ShadowLooper.idleMainLooper();
        assertEquals(1, picked.size());
        assertEquals(rocket.conversationId(), picked.get(0));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void sharedTextGoesToThePickedChat() {
        Conversation rocket = createGroup("Rocket team");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        SystemShareActivity share = Robolectric.buildActivity(SystemShareActivity.class,
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "see you at 5")).setup().get();
        ShadowLooper.idleMainLooper();
        // The share sheet is a dialog; its share-to-friend item opens the picker, whose intent is
        // then read from the share activity.
        ShadowDialog.getLatestDialog().findViewById(com.alibaba.android.rimet.R.id.item_share_to_friend).performClick();
        ShadowLooper.idleMainLooper();

        SelectConversationActivity picker = Robolectric.buildActivity(SelectConversationActivity.class,
                shadowOf(share).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        tap(findList(picker), "Rocket team");
        ShadowLooper.idleMainLooper();

        Message sent = rocket.latestMessage();
        assertEquals("see you at 5", sent.summary());
        Intent chat = shadowOf(picker).getNextStartedActivity();
        assertEquals(rocket.conversationId(), chat.getStringExtra("conversation_id"));
        // Resolving through the package manager confirms which activity the intent would open.
        assertEquals(ChatMsgActivity.class.getName(), picker.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
    }

    /**
     * Breadth-first search over the view tree from the decor view, returning the first ListView
     * met, which is the shallowest one. It returns null when there is none, and tap then fails on
     * that null.
     */
    public static ListView findList(Activity activity) {
        List<android.view.View> todo = new ArrayList<>();
        todo.add(activity.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            android.view.View v = todo.remove(0);
            if (v instanceof ListView) {
                return (ListView) v;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    todo.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }

    /**
     * Clicks the first row whose item's title equals title, passing the position as both position
     * and id and no row view. Every item must be a Conversation or the cast fails, and a missing
     * title throws AssertionError.
     */
    public static void tap(ListView list, String title) {
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(((Conversation) list.getItemAtPosition(i)).title())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
