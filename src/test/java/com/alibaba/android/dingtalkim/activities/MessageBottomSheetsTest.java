/*
 * Drives the chat page through Robolectric to check what a held message offers and where Forward
 * leads. A link's long press opens the AI sheet, whose ask item starts a page carrying the link's
 * url and title and then closes the sheet. Any other message opens the more-menu sheet, whose
 * first item is Forward. Forward starts a conversation picker; the picker is built here from the
 * chat's next started intent, and a tap on one of its rows sends the message to that conversation.
 * Most steps post work to the main looper, so each is followed by an idle before assertions read
 * sheets, intents or messages. Later tests turn the phone, leave a picker with Back, or keep two
 * pickers alive at once, and check that the right message or draft survives.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum;
import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.ConversationNavigator;
import unnamed.IdRes;
import unnamed.IdRes3;
import unnamed.RIdRes;

/** The chat page's message menus: a long press on a link asks AI about it, on another message opens the more menu. */
@RunWith(RobolectricTestRunner.class)
public class MessageBottomSheetsTest {

    @After
    public void tearDown() {
        // Clears the shared IM server after each test so that groups and messages made in one test
        // don't appear in the next one's lists.
        IMServer.getInstance().clear();
    }

    /**
     * Opens a chat the way the app does: the navigator is called from a fully set-up home page,
     * and the intent it starts is replayed into a new ChatMsgActivity. Robolectric records started
     * activities but never launches them, so the chat has to be built by hand from that intent.
     */
    private static ChatMsgActivity openChat(String cid) {
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        new ConversationNavigator().navToConversationById(home, cid, null, null);
        // Lets the navigation's posted work run; otherwise getNextStartedActivity could still
        // return null.
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(ChatMsgActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static View longPressFirstRow(ChatMsgActivity chat) {
        // Robolectric gives views no size until they are measured, so the list is measured and
        // laid out at 1080 by 1920 pixels, which makes it create its child rows.
        chat.chatListView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chat.chatListView.layout(0, 0, 1080, 1920);
        View row = chat.chatListView.getChildAt(0);
        // Calls the list's own long-click listener directly instead of sending touches; position 0
        // picks the first loaded message.
        chat.chatListView.getOnItemLongClickListener().onItemLongClick(chat.chatListView, row, 0, 0L);
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    @Test
    public void askAiSendsTheLinkToTheAssistantAndCloses() {
        Conversation team = IMInterfaceImplTest.createGroup("Team");
        MessageImpl link = new MessageImpl();
        // An anonymous LinkedContent that only overrides title and url, enough for the chat to
        // treat the message as a link.
        link.mContent = new MessageContent.LinkedContent() {
            public String title() {
                return "A title";
            }

            public String url() {
                return "https://news.example/a";
            }
        };
        // Sent before the chat opens so the link is already row 0 when the list is laid out.
        link.sendTo(team, null);
        ChatMsgActivity chat = openChat(team.conversationId());
        longPressFirstRow(chat);
        // The AI sheet is found by its tag; a ClassCastException or NullPointerException here
        // would mean the long press opened a different sheet.
        AIOperationBottomSheetFragment sheet = (AIOperationBottomSheetFragment) chat.getSupportFragmentManager()
                .findFragmentByTag("AIOperationBottomSheetFragment");
        // The click is expected to start the AI ask page with the link as its url and title
        // extras.
        sheet.getView().findViewById(IdRes3.ll_ask_ai_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals("https://nav.example/page/ai_ask", intent.getDataString());
        assertEquals("https://news.example/a", intent.getStringExtra("url"));
        assertEquals("A title", intent.getStringExtra("title"));
        // After the click the tag no longer resolves, so the sheet dismissed itself as part of
        // handling it.
        assertNull(chat.getSupportFragmentManager().findFragmentByTag("AIOperationBottomSheetFragment"));
    }

    @Test
    public void moreMenuForwardsTheMessageToThePickedChat() {
        Conversation team = IMInterfaceImplTest.createGroup("Team");
        // Ops receives nothing until the forward, so its latest message at the end can only be the
        // forwarded one.
        Conversation ops = IMInterfaceImplTest.createGroup("Ops");
        // A plain text rather than a link, so the long press opens the more menu instead of the AI
        // sheet.
        IMEngine.getIMService(MessageBuilder.class).buildTextMessage("deploy at 6").sendTo(team, null);
        ChatMsgActivity chat = openChat(team.conversationId());
        longPressFirstRow(chat);
        // Takes the first fragment in the manager as the more menu, which holds only while the
        // chat shows no other fragment.
        MessageMoreMenuBottomSheetFragment sheet = (MessageMoreMenuBottomSheetFragment) chat.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = sheet.getView().findViewById(IdRes.rv_container);
        // A RecyclerView has no children in Robolectric until it is measured and laid out; AT_MOST
        // lets its height follow its items, up to 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // Forward is expected as the first menu item, and the text check catches a reordered menu
        // before the click acts on the wrong item.
        View forward = list.getChildAt(0);
        assertEquals("Forward", ((TextView) forward.findViewById(IdRes.message_more_menu_item_text)).getText().toString());
        forward.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The picker is built from the intent that the Forward click started, which carries
        // whatever the chat put in it to name the message.
        SelectConversationActivity picker = Robolectric.buildActivity(SelectConversationActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        IMInterfaceImplTest.tap(IMInterfaceImplTest.findList(picker), "Ops");
        shadowOf(Looper.getMainLooper()).idle();
        // The summary of Ops' latest message proves the text arrived there.
        assertEquals("deploy at 6", ops.latestMessage().summary());
    }

    /** A finger held on the view's shown centre until its long press fires, then lifted. */
    private static void hold(View view) {
        // getGlobalVisibleRect returns false when no part of the view is on screen, so the
        // assertion stops a hold on a row that is off screen or not laid out.
        Rect shown = new Rect();
        assertTrue(view + " not shown", view.getGlobalVisibleRect(shown));
        // The down and up events share one down time, as events of one gesture must; the up event
        // takes the clock after the wait.
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        // Advancing the looper's clock by a second gets past the long-press timeout, so the
        // pending long-press callback runs before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown row of the list whose item is the conversation with that title. */
    private static View conversationRow(ListView list, String title) {
        // Idles for a second first so that pending list updates, including delayed ones, have run
        // before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child i shows adapter position firstVisible + i, so this maps shown children back to
            // their items; a conversation that is off screen is never found.
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof Conversation && title.equals(((Conversation) item).title())) {
                return list.getChildAt(i);
            }
        }
        // Fails the test rather than returning null, so callers can tap the result without a
        // check.
        throw new AssertionError("no row " + title);
    }

    /**
     * A rich text sent from the group chat ("first " typed, then a red PNG picked with the picture button), held and forwarded
     * to "Ops", arrives there as a rich text with the same text and picture; its row in Ops shows "first" and the red picture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void aForwardedRichTextKeepsItsPicture() throws Exception {
        // Two groups, each given one received text, so both are listed on the home page and can be
        // opened with a finger.
        LauncherActivity home = SignIn.asUser("13900002400", "pw");
        Conversation team = IMInterfaceImplTest.createGroup("Team");
        Conversation ops = IMInterfaceImplTest.createGroup("Ops");
        ChatMsgActivityTest.pushReceived(team.conversationId(), 9501L, "stand-up at 10");
        ChatMsgActivityTest.pushReceived(ops.conversationId(), 9502L, "deploy at 6");
        ChatMsgActivity chat = openFromHome(home, "Team");
        ChatEmotionPanelTest.finger(chat, chat.richInputPanel.defaultView.emotionButton);
        // The trailing space is typed here but is absent from the row text checked in Ops.
        chat.richInputPanel.appendText("first ");
        // A 90 by 60 bitmap filled with solid red and written as a PNG temp file; since every
        // pixel is red, the later check of pixel (0, 0) holds at any scale.
        Bitmap red = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File png = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChatEmotionPanelTest.finger(chat, chat.richInputPanel.getToolbarButton(RichEditButtonTypeEnum.IMAGE));
        // The picture button starts a picker that never runs under Robolectric, so its result is
        // handed back by hand with the PNG's file URI.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(Looper.getMainLooper()).idle();
        ChatEmotionPanelTest.finger(chat, chat.richInputPanel.getToolbar().findViewById(RIdRes.btn_send));
        // Keeps the sent message's payload so that it can be compared with equals against the
        // forwarded one.
        String payload = ((MessageContent.RichTextMessageContent) chat.conversation.latestMessage().messageContent()).getPayloadV2();

        // The sent rich text is the newest row, so it is the list's last shown child.
        hold(chat.chatListView.getChildAt(chat.chatListView.getChildCount() - 1));
        MessageMoreMenuBottomSheetFragment sheet = (MessageMoreMenuBottomSheetFragment) chat.getSupportFragmentManager().getFragments().get(0);
        View forward = ((RecyclerView) sheet.getView().findViewById(IdRes.rv_container)).getChildAt(0);
        assertEquals("Forward", ((TextView) forward.findViewById(IdRes.message_more_menu_item_text)).getText().toString());
        ChatEmotionPanelTest.finger(chat, forward);
        SelectConversationActivity picker = Robolectric.buildActivity(SelectConversationActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ChatEmotionPanelTest.finger(picker, conversationRow(IMInterfaceImplTest.findList(picker), "Ops"));

        MessageContent forwarded = ops.latestMessage().messageContent();
        // Passing the content as the message shows what actually arrived if it isn't a rich text.
        assertTrue(String.valueOf(forwarded), forwarded instanceof MessageContent.RichTextMessageContent);
        assertEquals(payload, ((MessageContent.RichTextMessageContent) forwarded).getPayloadV2());
        ChatMsgActivity opsChat = openFromHome(home, "Ops");
        assertEquals("first", ChatEmotionPanelTest.row(opsChat, 0));
        // The picture is looked up under android.R.id.icon inside the last row of the Ops chat.
        ImageView picture = ((ViewGroup) opsChat.chatListView.getChildAt(opsChat.chatListView.getChildCount() - 1)).findViewById(android.R.id.icon);
        // Thread.sleep lets work on other threads progress while idleFor advances the main looper,
        // in 20 ms steps, at most 100 times, until the view has a drawable.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // NATIVE graphics mode makes bitmaps hold real pixels, so this read returns the decoded
        // colour.
        assertEquals(Color.RED, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
    }

    /**
     * A received text in the group chat held, Forward, then Back in "Choose a chat"; then a picture sent there (a red PNG
     * picked with the picture button) held and forwarded to "Ops": Ops gets the picture only, not the text given up.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void aForwardLeftWithBackSendsNothingWithTheNextPick() throws Exception {
        LauncherActivity home = SignIn.asUser("13900002580", "pw");
        Conversation team = IMInterfaceImplTest.createGroup("Team");
        Conversation ops = IMInterfaceImplTest.createGroup("Ops");
        ChatMsgActivityTest.pushReceived(team.conversationId(), 9601L, "stand-up at 10");
        ChatMsgActivityTest.pushReceived(ops.conversationId(), 9602L, "deploy at 6");
        ChatMsgActivity chat = openFromHome(home, "Team");
        Bitmap red = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File png = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture is sent first, so the received text becomes the second-to-last row and the
        // picture the last.
        ChatEmotionPanelTest.finger(chat, chat.richInputPanel.defaultView.emotionButton);
        ChatEmotionPanelTest.finger(chat, chat.richInputPanel.getToolbarButton(RichEditButtonTypeEnum.IMAGE));
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(Looper.getMainLooper()).idle();
        ChatEmotionPanelTest.finger(chat, chat.richInputPanel.getToolbar().findViewById(RIdRes.btn_send));
        // The send must produce an image message rather than a rich text, because no text was
        // typed.
        assertTrue(chat.conversation.latestMessage().messageContent() instanceof MessageContent.ImageContent);

        assertEquals("stand-up at 10", ChatEmotionPanelTest.row(chat, 1));
        // The first forward targets the received text; its picker is kept as a controller so that
        // it can later be destroyed by hand.
        ActivityController<SelectConversationActivity> left = forward(chat, chat.chatListView.getChildAt(chat.chatListView.getChildCount() - 2));
        shadowOf(Looper.getMainLooper()).idle();
        // Back is sent as a down event and then an up event to the decor view, the way a key press
        // arrives, and the picker is expected to finish on it.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            left.get().getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(left.get().isFinishing());
        // Robolectric doesn't carry a finished activity through its lifecycle, so the abandoned
        // picker is paused, stopped and destroyed here before the next forward.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        SelectConversationActivity picker = forward(chat, chat.chatListView.getChildAt(chat.chatListView.getChildCount() - 1)).get();
        shadowOf(Looper.getMainLooper()).idle();
        ChatEmotionPanelTest.finger(picker, conversationRow(IMInterfaceImplTest.findList(picker), "Ops"));

        ChatMsgActivity opsChat = openFromHome(home, "Ops");
        // Ops' own received text plus one forward makes 2; a count of 3 would mean the abandoned
        // text was sent along with the picture.
        assertEquals(2, opsChat.chatItemAdapter.getCount());
        assertEquals("deploy at 6", ChatEmotionPanelTest.row(opsChat, 1));
        assertTrue(ops.latestMessage().messageContent() instanceof MessageContent.ImageContent);
    }

    /**
     * A received text in the group chat held, Forward, the phone turned on its side in "Choose a chat", then "Ops" picked
     * by finger: the turned picker shows one list, and Ops gets the text.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void aForwardPickedAfterATurnArrives() {
        LauncherActivity home = SignIn.asUser("13900002773", "pw");
        Conversation team = IMInterfaceImplTest.createGroup("Team");
        Conversation ops = IMInterfaceImplTest.createGroup("Ops");
        ChatMsgActivityTest.pushReceived(team.conversationId(), 9701L, "stand-up at 10");
        ChatMsgActivityTest.pushReceived(ops.conversationId(), 9702L, "deploy at 6");
        ChatMsgActivity chat = openFromHome(home, "Team");
        // The only message in Team is the received text, so the last child is the one forwarded.
        ActivityController<SelectConversationActivity> picker = forward(chat, chat.chatListView.getChildAt(chat.chatListView.getChildCount() - 1));
        shadowOf(Looper.getMainLooper()).idle();

        // +land switches the current qualifiers to landscape; configurationChange applies them to
        // the picker, recreating it unless it handles the change itself, and visible() attaches
        // the window again.
        RuntimeEnvironment.setQualifiers("+land");
        picker.configurationChange().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // Counts the shown ListViews across the whole turned window, so a duplicate list left
        // behind by the recreation fails here.
        assertEquals(1, listsShown(picker.get().getWindow().getDecorView()));
        // picker.get() is read again after the turn because a recreation replaces the activity
        // instance.
        ChatEmotionPanelTest.finger(picker.get(), conversationRow(IMInterfaceImplTest.findList(picker.get()), "Ops"));
        assertTrue(picker.get().isFinishing());
        assertEquals("stand-up at 10", ops.latestMessage().summary());
    }

    /** A draft typed in the group chat, a received text held (its sheet open), then the phone turned: the chat comes back with the draft. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void aChatTurnedWithAHeldMessagesSheetOpenComesBackWithItsDraft() {
        LauncherActivity home = SignIn.asUser("13900003200", "pw");
        Conversation team = IMInterfaceImplTest.createGroup("Team");
        ChatMsgActivityTest.pushReceived(team.conversationId(), 9901L, "stand-up at 10");
        // Kept as a controller so the chat itself can be turned below.
        ActivityController<ChatMsgActivity> chat = chatFromHome(home, "Team");
        chat.get().richInputPanel.getRichEditText().append("on my way");
        hold(chat.get().chatListView.getChildAt(0));
        // Called only for its assertion that the more menu is open with Forward first; the sheet
        // stays open through the turn.
        forwardItem(chat.get());

        RuntimeEnvironment.setQualifiers("+land");
        // The turned chat is read from the controller, which may hold a new instance after the
        // change.
        ChatMsgActivity turned = chat.configurationChange().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("stand-up at 10", ChatEmotionPanelTest.row(turned, 0));
        // The draft typed before the turn must be restored into the input box.
        assertEquals("on my way", turned.richInputPanel.getRichEditText().getText().toString());
    }

    /**
     * Two received texts in the group chat: the first held, Forward, "Ops" picked; the second held, Forward, and only after
     * the second "Choose a chat" opened is the first picker destroyed; "Ops" picked again: Ops gets both texts.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void aSecondForwardPickedWhileTheFirstPickerClosesArrives() {
        LauncherActivity home = SignIn.asUser("13900002813", "pw");
        Conversation team = IMInterfaceImplTest.createGroup("Team");
        Conversation ops = IMInterfaceImplTest.createGroup("Ops");
        ChatMsgActivityTest.pushReceived(team.conversationId(), 9801L, "stand-up at 10");
        ChatMsgActivityTest.pushReceived(team.conversationId(), 9802L, "deploy at 6");
        // Ops gets one received text of its own, so the final count covers it plus both forwards.
        ChatMsgActivityTest.pushReceived(ops.conversationId(), 9803L, "on call: Bob");
        ChatMsgActivity chat = openFromHome(home, "Team");
        // The first received text is the second-to-last row and the second one the last.
        ActivityController<SelectConversationActivity> first = forward(chat, chat.chatListView.getChildAt(chat.chatListView.getChildCount() - 2));
        ChatEmotionPanelTest.finger(first.get(), conversationRow(IMInterfaceImplTest.findList(first.get()), "Ops"));
        assertTrue(first.get().isFinishing());

        // The second picker is opened while the first still exists, since it has finished but not
        // yet been destroyed.
        SelectConversationActivity second = forward(chat, chat.chatListView.getChildAt(chat.chatListView.getChildCount() - 1)).get();
        // Destroying the first picker only now checks that its teardown doesn't undo the forward
        // pending in the second.
        first.pause().stop().destroy();
        ChatEmotionPanelTest.finger(second, conversationRow(IMInterfaceImplTest.findList(second), "Ops"));

        ChatMsgActivity opsChat = openFromHome(home, "Ops");
        // Ops' own text plus both forwards make 3 items.
        assertEquals(3, opsChat.chatItemAdapter.getCount());
        assertEquals("stand-up at 10", ChatEmotionPanelTest.row(opsChat, 1));
        // Both forwards must arrive; the helper's row 0 is the later forward and row 1 the earlier
        // one.
        assertEquals("deploy at 6", ChatEmotionPanelTest.row(opsChat, 0));
    }

    /** A finger held on the chat's message row, then on Forward: answers the "Choose a chat" that opens. */
    private static ActivityController<SelectConversationActivity> forward(ChatMsgActivity chat, View row) {
        hold(row);
        ChatEmotionPanelTest.finger(chat, forwardItem(chat));
        // The picker is set up and made visible so that callers can tap its rows at once.
        return Robolectric.buildActivity(SelectConversationActivity.class, shadowOf(chat).getNextStartedActivity()).setup().visible();
    }

    /** The chat named in the home's conversation list, opened by a finger on its row. */
    private static ChatMsgActivity openFromHome(LauncherActivity home, String name) {
        return chatFromHome(home, name).get();
    }

    /** The same, as its controller (for a turn). */
    private static ActivityController<ChatMsgActivity> chatFromHome(LauncherActivity home, String name) {
        ChatEmotionPanelTest.finger(home, conversationRow(IMInterfaceImplTest.findList(home), name));
        // Returned as a visible controller so that a test can both read the chat and turn it.
        return Robolectric.buildActivity(ChatMsgActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible();
    }

    /** The lists shown in the view. */
    private static int listsShown(View view) {
        // isShown requires the view and every ancestor to be visible, so a list inside a hidden
        // container doesn't count.
        int shown = view instanceof ListView && view.isShown() ? 1 : 0;
        // Recurses into every ViewGroup child, which also counts lists nested inside other lists.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown += listsShown(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    /** The "Forward" item of the more menu shown over the chat. */
    private static View forwardItem(ChatMsgActivity chat) {
        // Takes the first fragment as the more menu, which assumes no other fragment is attached
        // to the chat.
        MessageMoreMenuBottomSheetFragment sheet = (MessageMoreMenuBottomSheetFragment) chat.getSupportFragmentManager().getFragments().get(0);
        View forward = ((RecyclerView) sheet.getView().findViewById(IdRes.rv_container)).getChildAt(0);
        assertEquals("Forward", ((TextView) forward.findViewById(IdRes.message_more_menu_item_text)).getText().toString());
        return forward;
    }
}
