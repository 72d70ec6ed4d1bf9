/*
 * Robolectric tests that drive the chat page the way a user reaches it. They open it through the
 * navigator from the home activity, type and send text and images, and push received messages into
 * the sync stream. They then check the adapter's rows, unread counts and the views the list lays
 * out. State is shared through the IMServer singleton and the FeatureConfig switches, and tearDown
 * empties both after each test. Several tests poll with short sleeps, main-looper idles and a
 * forced measure and layout, because pictures and chip rows only appear once the list has bound
 * and drawn its rows. The aggregated-page tests build AggMsgActivity straight from an intent that
 * carries a conversation id.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
import com.alibaba.android.dingtalkim.R;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.rimet.biz.systemshare.SystemShareActivity;
import com.alibaba.wukong.idl.im.models.BaseMessageModel;
import com.alibaba.wukong.idl.im.models.MessageContentModel;
import com.alibaba.wukong.idl.im.models.MessageModel;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.sync.SyncData;
import com.alibaba.wukong.sync.SyncStream;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.ConversationNavigator;
import unnamed.FeatureConfig;
import unnamed.RIdRes;

/** The chat page as the navigator opens it from the home, and the aggregated page built on it. */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgActivityTest {

    @After
    public void tearDown() {
        // Conversations and groups made by one test stay in this static server until cleared, so
        // the next test would otherwise see them.
        IMServer.getInstance().clear();
        // Switches are static too; without this, the aggregation and thread routes would stay on
        // for later tests.
        FeatureConfig.SWITCHES.clear();
    }

    /** Opens the conversation's chat page from the home, as the program's navigator does. */
    private static ChatMsgActivity openChat(String cid) {
        // A fresh home is built on each call, so getNextStartedActivity below returns the intent
        // of this navigation rather than an earlier one.
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        new ConversationNavigator().navToConversationById(home, cid, null, null);
        // Runs any work the navigator posted to the main thread before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Resolving through the package manager checks which declared activity the intent actually
        // reaches, so a route to a different page fails here.
        ResolveInfo page = home.getPackageManager().resolveActivity(intent, 0);
        assertEquals(ChatMsgActivity.class.getName(), page.activityInfo.name);
        // The page is built from the navigator's own intent, so it loads whichever conversation
        // the navigator put into it.
        return Robolectric.buildActivity(ChatMsgActivity.class, intent).setup().get();
    }

    /**
     * Taps the input's text area, appends the text and taps Send, then idles so the send's posted
     * callbacks add the row before the caller counts rows.
     */
    private static void typeAndSend(ChatMsgActivity chat, String text) {
        chat.richInputPanel.defaultView.textContentLayout.performClick();
        chat.richInputPanel.getRichEditText().append(text);
        chat.richInputPanel.getToolbar().findViewById(RIdRes.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pushes a received text message into the conversation on the sync stream (topic 3, type 1000). */
    public static void pushReceived(String cid, long id, String text) {
        // A bare model with an empty base message, filled in by the overload below.
        MessageModel model = new MessageModel();
        model.baseMessage = new BaseMessageModel();
        pushReceived(cid, id, text, model);
    }

    /** Pushes the model as a received text message. */
    public static void pushReceived(String cid, long id, String text, MessageModel model) {
        // Only these base fields and the content are set; any extension or privateExtension the
        // caller put on the model is kept, but an existing content is replaced.
        model.baseMessage.messageId = id;
        model.baseMessage.conversationId = cid;
        model.baseMessage.senderId = 42L;
        model.baseMessage.createdAt = System.currentTimeMillis();
        model.baseMessage.content = new MessageContentModel();
        model.baseMessage.content.text = text;
        // One SyncData is pushed, then the looper is idled so the open chat page receives and
        // lists the message before the call returns.
        SyncStream.getInstance().push("3", Collections.singletonList(new SyncData(1000, model)), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chatPageListsItsMessagesAndAddsSentAndReceivedOnes() {
        // A new group starts with no messages, so the page's header shows its name exactly once
        // and its adapter is empty.
        String cid = IMInterfaceImplTest.createGroup("Design review").conversationId();
        ChatMsgActivity chat = openChat(cid);
        ArrayList<View> titles = new ArrayList<>();
        chat.headerContainer.findViewsWithText(titles, "Design review", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, titles.size());
        assertEquals(0, chat.chatItemAdapter.getCount());

        typeAndSend(chat, "agenda?");
        typeAndSend(chat, "10am works");
        // Inserts one image path into the input; sendRichText then sends it as a third outgoing
        // message.
        chat.richInputPanel.insertImages(Collections.singletonList("/sdcard/DCIM/board.jpg"));
        shadowOf(Looper.getMainLooper()).idle();
        chat.richInputHelper.sendRichText();
        shadowOf(Looper.getMainLooper()).idle();
        pushReceived(cid, 9001L, "see you");
        pushReceived(cid, 9002L, "bring slides");
        // 5 rows: two typed texts, one image and two received texts, in the order they were sent
        // or pushed.
        assertEquals(5, chat.chatItemAdapter.getCount());
        assertEquals("agenda?", chat.chatItemAdapter.getItem(0).summary());
        assertEquals("bring slides", chat.chatItemAdapter.getItem(4).summary());

        // a page opened again lists them, and marks the received ones read
        Conversation held = IMEngine.getIMService(ConversationService.class).getConversationFromMemory(cid);
        assertEquals(2, held.unreadMessageCount());
        // Opening the page a second time lists all five rows in the same order and drops this same
        // conversation object's unread count from 2 to 0.
        ChatMsgActivity again = openChat(cid);
        assertEquals(5, again.chatItemAdapter.getCount());
        assertEquals("10am works", again.chatItemAdapter.getItem(1).summary());
        assertEquals(0, held.unreadMessageCount());
    }

    /** Two pictures shared to a group, and an emotion tapped under an AI user's message there, show in their rows. */
    @Test
    public void sharedPicturesAndATappedEmotionShowInTheirRows() throws Exception {
        SignIn.asUser("13900000900", "pw");
        String cid = IMInterfaceImplTest.createGroup("Design review").conversationId();
        ArrayList<Uri> pictures = new ArrayList<>();
        for (int colour : new int[] {Color.RED, Color.BLUE}) {
            // Each picture is a 90x60 bitmap filled with one colour and written to its own
            // temporary PNG file.
            Bitmap bitmap = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colour);
            File png = File.createTempFile("shot", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pictures.add(Uri.fromFile(png));
        }
        // A multiple-image send intent carrying both file URIs, as another app's share would
        // arrive.
        SystemShareActivity share = Robolectric.buildActivity(SystemShareActivity.class, new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("image/png").putParcelableArrayListExtra(Intent.EXTRA_STREAM, pictures)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the share-to-friend item in the dialog the share page opens; that starts the
        // conversation picker.
        ShadowDialog.getLatestDialog().findViewById(com.alibaba.android.rimet.R.id.item_share_to_friend).performClick();
        SelectConversationActivity picker = Robolectric.buildActivity(SelectConversationActivity.class,
                shadowOf(share).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        IMInterfaceImplTest.tap(IMInterfaceImplTest.findList(picker), "Design review");
        // visible() attaches the page's window, so the list's rows get drawn and their pictures
        // can load.
        ChatMsgActivity chat = Robolectric.buildActivity(ChatMsgActivity.class, shadowOf(picker).getNextStartedActivity()).setup().visible().get();

        // an AI user's message arrives with its recommended emotion; its chip is tapped
        MessageModel model = new MessageModel();
        model.baseMessage = new BaseMessageModel();
        model.baseMessage.extension = Collections.singletonMap("ai_user", "1");
        model.privateExtension = Collections.singletonMap("imAiEmotionText", "[{\"text\":\"Thanks!\"}]");
        pushReceived(cid, 9003L, "Slides are up", model);
        ViewGroup footer = null;
        // Up to 100 passes of 20 ms each; a pass ends the wait once row 2, the AI message, has a
        // non-empty footer group as its second child and row 1's picture has a drawable; each pass
        // measures and lays out the list at 720x1440 so rows get bound.
        for (int i = 0; i < 100 && (footer == null || footer.getChildCount() == 0 || picture(chat, 1).getDrawable() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            chat.chatListView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
            chat.chatListView.layout(0, 0, 720, 1440);
            View child = ((ViewGroup) chat.chatListView.getChildAt(2)).getChildAt(1);
            footer = child instanceof ViewGroup ? (ViewGroup) child : null;
        }
        // Tapping the first chip sends a reply; if the footer never appeared, footer is still null
        // here and this line throws.
        footer.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second layout lets the list bind the new reply row and rebind the existing ones.
        chat.chatListView.layout(0, 0, 720, 1440);
        // the rows bound again for the reply load their pictures anew
        for (int i = 0; i < 100 && (picture(chat, 0).getDrawable() == null || picture(chat, 1).getDrawable() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // 4 rows: the two shared pictures, the AI message and the chip reply.
        assertEquals(4, chat.chatItemAdapter.getCount());
        for (int row = 0; row < 2; row++) {
            assertEquals(View.VISIBLE, picture(chat, row).getVisibility());
            assertNotNull(picture(chat, row).getDrawable());
        }
        // Row 3, the reply, shows the tapped chip's text.
        assertEquals("Thanks!", ((TextView) chat.chatListView.getChildAt(3).findViewById(android.R.id.text1)).getText().toString());
    }

    /** Of three AI users' messages (chips, unreadable chips, none), only the first row shows chips, and they answer it. */
    @Test
    public void eachAiMessageRowShowsOnlyItsOwnChips() throws Exception {
        SignIn.asUser("13900001000", "pw");
        String cid = IMInterfaceImplTest.createGroup("Line 3").conversationId();
        ChatMsgActivity chat = openChat(cid);
        // Three payloads in turn: two chips, a cut-off JSON array, and no private extension at
        // all.
        String[] chips = {"[{\"text\":\"Great\"},{\"text\":\"Noted\"}]", "[{\"text\":", null};
        for (int i = 0; i < 3; i++) {
            MessageModel model = new MessageModel();
            model.baseMessage = new BaseMessageModel();
            model.baseMessage.extension = Collections.singletonMap("ai_user", "1");
            model.privateExtension = chips[i] == null ? null : Collections.singletonMap("imAiEmotionText", chips[i]);
            pushReceived(cid, 9101L + i, "Roller " + (3 + i) + " cleaned", model);
            // About 200 ms of idles and layouts per message so its row is bound before the next
            // one arrives.
            for (int j = 0; j < 10; j++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                chat.chatListView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
                chat.chatListView.layout(0, 0, 720, 1440);
            }
        }
        for (int row = 0; row < 3; row++) {
            ArrayList<View> found = new ArrayList<>();
            // Counts views showing either chip text; row 0 must hold both, while rows 1 and 2 show
            // none.
            chat.chatListView.getChildAt(row).findViewsWithText(found, "Great", View.FIND_VIEWS_WITH_TEXT);
            chat.chatListView.getChildAt(row).findViewsWithText(found, "Noted", View.FIND_VIEWS_WITH_TEXT);
            assertEquals("row " + row, row == 0 ? 2 : 0, found.size());
            if (row == 0) {
                // The reply row is added after the three AI rows, so tapping row 0's chip here
                // does not shift rows 1 and 2 before they are checked.
                found.get(0).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // The tap marks the answered AI message with emotion_reply "1"; the message that had no
        // chips is left without the mark.
        assertEquals("1", chat.chatItemAdapter.getItem(0).extension("emotion_reply"));
        assertNull(chat.chatItemAdapter.getItem(2).extension("emotion_reply"));
    }

    /** A tapped chip answers its AI user's message once: the row drops its chips at once, so nothing is left to tap. */
    @Test
    public void aTappedChipLeavesItsRowWithoutChips() throws Exception {
        SignIn.asUser("13900001100", "pw");
        String cid = IMInterfaceImplTest.createGroup("Line 3").conversationId();
        ChatMsgActivity chat = openChat(cid);
        MessageModel model = new MessageModel();
        model.baseMessage = new BaseMessageModel();
        model.baseMessage.extension = Collections.singletonMap("ai_user", "1");
        model.privateExtension = Collections.singletonMap("imAiEmotionText", "[{\"text\":\"Great\"},{\"text\":\"Noted\"}]");
        pushReceived(cid, 9201L, "Roller 3 cleaned", model);
        ArrayList<View> chips = new ArrayList<>();
        // Polls up to 100 times, re-collecting row 0's chip views until both are found.
        for (int i = 0; i < 100 && chips.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            chat.chatListView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
            chat.chatListView.layout(0, 0, 720, 1440);
            chips.clear();
            chat.chatListView.getChildAt(0).findViewsWithText(chips, "Great", View.FIND_VIEWS_WITH_TEXT);
            chat.chatListView.getChildAt(0).findViewsWithText(chips, "Noted", View.FIND_VIEWS_WITH_TEXT);
        }
        assertEquals(2, chips.size());

        // the tap adds the reply row, and the list draws its rows for it before the send reports back
        chips.get(0).performClick();
        // The list is laid out straight after the tap, before the looper runs the send, so the
        // rows are drawn while the send is still pending.
        chat.chatListView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        chat.chatListView.layout(0, 0, 720, 1440);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Chips are gathered again after the send settles; any left would be tapped below and add
        // further reply rows.
        chips.clear();
        chat.chatListView.getChildAt(0).findViewsWithText(chips, "Great", View.FIND_VIEWS_WITH_TEXT);
        chat.chatListView.getChildAt(0).findViewsWithText(chips, "Noted", View.FIND_VIEWS_WITH_TEXT);
        for (View chip : chips) {
            chip.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, chips.size());
        // 2 rows: the AI message and one reply, so only the first tap sent anything.
        assertEquals(2, chat.chatItemAdapter.getCount());
    }

    /**
     * Rows are looked up by index among the list's current child views, which matches the adapter
     * position only while the list shows from its first item.
     */
    private static ImageView picture(ChatMsgActivity chat, int row) {
        return chat.chatListView.getChildAt(row).findViewById(android.R.id.icon);
    }

    /** With their switches on, an aggregation entrance and a topic thread open their own pages from the home. */
    @Test
    public void aggregationAndThreadRoutesOpenTheirPages() {
        FeatureConfig.setSwitch("im_aggregation_entrance", true);
        FeatureConfig.setSwitch("im_thread", true);
        // The agg_entrance extension marks this group as an aggregation entrance; the thread group
        // below points at its parent with parent_cid.
        String agg = IMInterfaceImplTest.createGroup("Notices", Collections.singletonMap("agg_entrance", "1")).conversationId();
        String group = IMInterfaceImplTest.createGroup("Team").conversationId();
        Map<String, String> thread = new HashMap<>();
        thread.put("parent_cid", group);
        thread.put("thread_type", "topic_detail");
        String topic = IMInterfaceImplTest.createGroup("Release plan", thread).conversationId();

        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The same home is reused, so each getNextStartedActivity takes the next intent in the
        // order the navigations started them.
        new ConversationNavigator().navToConversationById(home, agg, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent aggPage = shadowOf(home).getNextStartedActivity();
        assertEquals(AggMsgActivity.class.getName(), home.getPackageManager().resolveActivity(aggPage, 0).activityInfo.name);

        new ConversationNavigator().navToConversationById(home, topic, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent threadPage = shadowOf(home).getNextStartedActivity();
        assertEquals(ConvThreadDetailActivity.class.getName(), home.getPackageManager().resolveActivity(threadPage, 0).activityInfo.name);
        ConvThreadDetailActivity page = Robolectric.buildActivity(ConvThreadDetailActivity.class, threadPage).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The thread page built from that intent shows the topic group's name in its title.
        assertEquals("Release plan", page.getThreadDetailsFragment().titleView.getText().toString());
    }

    @Test
    public void aggregatedPageClearsItsChildrenAndOpensItsSettings() {
        // The aggregated conversation is registered first; the child's parent_cid extension names
        // it.
        IMServer.getInstance().putConversation("agg:1", "Notices");
        ConversationImpl child = IMServer.getInstance().createConversation("HR", null, null, 2, 0L,
                Collections.singletonMap("parent_cid", "agg:1"), Collections.singletonList(1L));
        // The child starts with 2 unread, so the check below shows that opening the aggregated
        // page cleared it.
        child.setUnreadCount(2);
        AggMsgActivity page = Robolectric.buildActivity(AggMsgActivity.class,
                new Intent().putExtra("conversation_id", "agg:1")).setup().get();
        assertEquals(0, child.unreadMessageCount());
        // The aggregated page hides the input footer, so nothing can be typed there.
        assertEquals(View.GONE, page.findViewById(R.id.chat_msg_input_footer).getVisibility());

        ArrayList<View> found = new ArrayList<>();
        // The settings button is found by a content description equal to the settings title
        // string.
        page.headerContainer.findViewsWithText(found, page.getString(R.string.title_activity_settings),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals("https://qr.dingtalk.com/conversation/public_settings.html", settings.getDataString());
        assertEquals("agg:1", settings.getStringExtra("conversation_id"));
        // The settings intent carries the aggregated conversation's id and turns the mute option
        // on.
        assertEquals(true, settings.getBooleanExtra("intent_key_enable_show_mute", false));
    }

    @Test
    public void aggregatedPageOfAnUnknownConversationOpensNothing() {
        // No conversation "agg:404" exists in the server.
        AggMsgActivity page = Robolectric.buildActivity(AggMsgActivity.class,
                new Intent().putExtra("conversation_id", "agg:404")).setup().get();
        page.navigateToSetting();
        page.navigateToSecondConvList();
        // Neither navigation starts an activity when the page's conversation is unknown.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
