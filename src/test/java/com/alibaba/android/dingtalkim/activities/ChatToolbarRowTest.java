/*
 * Robolectric tests of the input toolbar row in a group chat, run with native graphics on a fixed
 * 360x720 dp xhdpi screen so glyph widths and bitmap pixels are measured for real. Each test opens
 * a team chat through ChatEmotionPanelTest.openTeam, taps the emotion button to bring the row up,
 * and gathers the shown buttons with a recursive walk. The tests check the buttons' order and that
 * each icon glyph fits its button, the @ member sheet and the at-uid map, and pictures picked
 * through a stubbed system picker result. They also check how pictures and text go out as one rich
 * text, down to the pixels the list's rows draw.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum;
import com.alibaba.android.user.Members;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.ImageSpan;
import unnamed.RIdRes;
import unnamed.RichText;

/** The group chat's toolbar row, opened with 😊 on the bar, shows the page's buttons, and they take a finger. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ChatToolbarRowTest {

    @After
    public void tearDown() {
        // Clears the static server so one test's team and messages don't reach the next.
        IMServer.getInstance().clear();
    }

    /**
     * Depth-first walk in child order, so buttons are found in the order they sit in the row; the
     * walk doesn't go inside a button, and buttons under a hidden parent fail isShown and are
     * skipped.
     */
    private static void shownButtons(View view, List<BaseRichEditButton> found) {
        if (view instanceof BaseRichEditButton && view.isShown()) {
            found.add((BaseRichEditButton) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownButtons(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void groupChatToolbarRowShowsItsButtonsAndTheyWork() {
        // Opens a team chat for the given user, then taps the emotion button so the toolbar row is
        // shown.
        ChatMsgActivity chat = ChatEmotionPanelTest.openTeam("13900001401");
        ChatEmotionPanelTest.finger(chat, chat.richInputPanel.defaultView.emotionButton);

        List<BaseRichEditButton> row = new ArrayList<>();
        shownButtons(chat.richInputPanel.getToolbar(), row);
        List<RichEditButtonTypeEnum> types = new ArrayList<>();
        for (BaseRichEditButton button : row) {
            types.add(button.getType());
            // The icon's glyph width, measured with its own paint, must not exceed the button's
            // laid-out width, or the icon would be cut off; the message names the type and width.
            float glyph = button.mIconFont.getPaint().measureText(button.mIconFont.getText().toString());
            assertTrue(button.getType() + " " + glyph, glyph <= button.getWidth());
        }
        // Six buttons in this order; the later tests pick @ as index 1, and this test uses voice
        // at 0 and emotion at 3.
        assertEquals(Arrays.asList(RichEditButtonTypeEnum.VOICE, RichEditButtonTypeEnum.AT, RichEditButtonTypeEnum.LITERAL,
                RichEditButtonTypeEnum.EMOTION, RichEditButtonTypeEnum.IMAGE, RichEditButtonTypeEnum.ADD_APP), types);

        View emojis = (View) chat.richInputPanel.getEmotionFooter();
        // Tapping voice hides the emoji footer; tapping emotion brings it back and leaves voice
        // unselected.
        ChatEmotionPanelTest.finger(chat, row.get(0));
        assertFalse(emojis.isShown());
        ChatEmotionPanelTest.finger(chat, row.get(3));
        assertTrue(emojis.isShown());
        assertFalse(row.get(0).isSelected());
    }

    /** @ in the row lists the group's other members; a finger on one puts "@Bo " in the input, and Send sends it with Bo's uid. */
    @Test
    public void atPicksAMemberAndTheMessageCarriesIt() {
        ChatMsgActivity chat = ChatEmotionPanelTest.openTeam("13900001720");
        Members.contacts().nameUser(7L, "Ann");
        Members.contacts().nameUser(8L, "Bo");
        ChatEmotionPanelTest.finger(chat, chat.richInputPanel.defaultView.emotionButton);
        List<BaseRichEditButton> row = new ArrayList<>();
        shownButtons(chat.richInputPanel.getToolbar(), row);
        // Index 1 is the @ button, per the order checked in the test above.
        ChatEmotionPanelTest.finger(chat, row.get(1));

        DialogFragment sheet = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("MemberBottomSheetDialogFragment");
        ListView members = ((AlertDialog) sheet.getDialog()).getListView();
        // The sheet lists two members, Ann then Bo, by the names set above.
        assertEquals(2, members.getChildCount());
        assertEquals("Ann", ((TextView) members.getChildAt(0)).getText().toString());
        assertEquals("Bo", ((TextView) members.getChildAt(1)).getText().toString());
        ChatEmotionPanelTest.finger(chat, members.getChildAt(1));
        chat.richInputPanel.appendText("lunch?");
        // Picking Bo inserts "@Bo " ahead of the appended text, and the helper records uid 8 under
        // that name.
        assertEquals("@Bo lunch?", chat.richInputPanel.getText().toString());
        assertEquals(Collections.singletonMap(8L, "Bo"), chat.richInputHelper.getAtUidMap());

        ChatEmotionPanelTest.finger(chat, chat.richInputPanel.getToolbar().findViewById(RIdRes.btn_send));
        // The sent message carries the mention with the uid as the string "8" instead of the long
        // key the helper held.
        assertEquals(Collections.singletonMap("8", "Bo"), chat.conversation.latestMessage().atOpenIds());
        assertEquals("@Bo lunch?", ChatEmotionPanelTest.row(chat, 0));
    }

    /** A PNG of that colour (90x60), as the picker hands back. */
    private static File png(int color) throws IOException {
        // The bitmap is 90x60 and filled with one colour; PNG is lossless, so the quality argument
        // has no effect and every pixel keeps that colour.
        Bitmap bitmap = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File png = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** A finger on ▣, and the picker answers with the file (null: the pick is cancelled); its upload then ends. */
    private static void pick(ChatMsgActivity chat, File png) {
        ChatEmotionPanelTest.finger(chat, chat.richInputPanel.getToolbarButton(RichEditButtonTypeEnum.IMAGE));
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals("image/*", pick.getType());
        // A null file answers RESULT_CANCELED with no data; otherwise RESULT_OK with the file's
        // URI.
        shadowOf(chat).receiveResult(pick, png == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                png == null ? null : new Intent().setData(Uri.fromFile(png)));
        // Idles so the handled result and the picture's upload finish before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picture views of the list's last row (its first picture's and those after it), once the loader has drawn them. */
    private static List<ImageView> lastRowPictures(ChatMsgActivity chat) throws InterruptedException {
        List<ImageView> pictures = new ArrayList<>();
        // Polls up to 100 times, sleeping 20 ms and idling the looper 20 ms each pass, until the
        // last row's pictures all have drawables; after 100 passes it returns whatever it has.
        for (int i = 0; i < 100 && (pictures.isEmpty() || pictures.stream().anyMatch(p -> p.getDrawable() == null)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            ViewGroup row = (ViewGroup) chat.chatListView.getChildAt(chat.chatListView.getChildCount() - 1);
            pictures.clear();
            // Takes every child from the first picture view to the row's end, so the pictures must
            // be the row's last children.
            for (int at = row.indexOfChild(row.findViewById(android.R.id.icon)); at < row.getChildCount(); at++) {
                pictures.add((ImageView) row.getChildAt(at));
            }
        }
        return pictures;
    }

    /** ▣ in the row asks the system for a picture: a cancelled pick leaves the input empty; a picked one shows in it, Send comes up, and Send puts it in the list. */
    @Test
    public void aPicturePickedWithTheImageButtonIsSent() throws Exception {
        ChatMsgActivity chat = ChatEmotionPanelTest.openTeam("13900001700");
        ChatEmotionPanelTest.finger(chat, chat.richInputPanel.defaultView.emotionButton);
        View send = chat.richInputPanel.getToolbar().findViewById(RIdRes.btn_send);
        View addApp = chat.richInputPanel.getToolbar().findViewById(RIdRes.btn_add_app);
        File png = png(Color.RED);

        pick(chat, null);
        // A cancelled pick leaves the input empty and Send hidden.
        assertEquals(0, chat.richInputPanel.getText().length());
        assertFalse(send.isShown());

        pick(chat, png);
        Editable input = chat.richInputPanel.getRichEditText().getText();
        // The picked picture is in the input as an image span decoded to a non-zero display width.
        assertTrue(input.getSpans(0, input.length(), ImageSpan.class)[0].getImage().getDisplayWidth() > 0);
        assertTrue(send.isShown());
        // With content in the input, Send shows and the add-app button is hidden.
        assertFalse(addApp.isShown());
        ChatEmotionPanelTest.finger(chat, send);

        Message sent = chat.chatItemAdapter.getItem(chat.chatItemAdapter.getCount() - 1);
        // The sent image's URL ends in the picked file's name.
        assertEquals(png.getName(), new File(((MessageContent.ImageContent) sent.messageContent()).url()).getName());
        assertNotNull(lastRowPictures(chat).get(0).getDrawable());
        // Sending empties the input.
        assertEquals(0, chat.richInputPanel.getText().length());
    }

    /** A picture, "see this" and a second picture go out as one rich text: its payload holds the text and both addresses in order, its summary the text, its row the text and both pictures; two pictures alone are summed up as pictures. */
    @Test
    public void picturesWithTextBesideThemAreSentTogether() throws Exception {
        ChatMsgActivity chat = ChatEmotionPanelTest.openTeam("13900001900");
        ChatEmotionPanelTest.finger(chat, chat.richInputPanel.defaultView.emotionButton);
        View send = chat.richInputPanel.getToolbar().findViewById(RIdRes.btn_send);
        File red = png(Color.RED);
        File blue = png(Color.BLUE);

        pick(chat, red);
        chat.richInputPanel.appendText("see this");
        pick(chat, blue);
        ChatEmotionPanelTest.finger(chat, send);

        Message sent = chat.conversation.latestMessage();
        String payload = ((MessageContent.RichTextMessageContent) sent.messageContent()).getPayloadV2();
        // The payload is picture, text, picture, each on its own line: the red file's URL as a
        // picture link, "see this", then the blue one; Pattern.quote keeps the dots in the file
        // names literal.
        assertTrue(payload, payload.matches("!\\[]\\(file:///\\S+/" + Pattern.quote(red.getName()) + "\\)\nsee this\n!\\[]\\(file:///\\S+/" + Pattern.quote(blue.getName()) + "\\)\n"));
        assertEquals("see this", sent.summary());
        // The summary and the row's text hold only the typed text, not the picture links.
        assertEquals("see this", ChatEmotionPanelTest.row(chat, 0));
        List<ImageView> pictures = lastRowPictures(chat);
        assertEquals(2, pictures.size());
        // The top-left pixel of each drawn picture is red then blue, so the row keeps the order
        // the pictures were picked in.
        assertEquals(Color.RED, ((BitmapDrawable) pictures.get(0).getDrawable()).getBitmap().getPixel(0, 0));
        assertEquals(Color.BLUE, ((BitmapDrawable) pictures.get(1).getDrawable()).getBitmap().getPixel(0, 0));

        pick(chat, red);
        pick(chat, blue);
        ChatEmotionPanelTest.finger(chat, send);
        // With no text, the summary falls back to "[Picture]" and the row's text is empty, while
        // both pictures still show.
        assertEquals("[Picture]", chat.conversation.latestMessage().summary());
        assertEquals("", ChatEmotionPanelTest.row(chat, 0));
        assertEquals(2, lastRowPictures(chat).size());
    }

    /** A picture picked from "shot (2).png" after "first " goes out with its whole address: its row shows "first" and the picture. */
    @Test
    public void aPictureWhoseAddressHoldsAParenthesisIsKept() throws Exception {
        ChatMsgActivity chat = ChatEmotionPanelTest.openTeam("13900002160");
        ChatEmotionPanelTest.finger(chat, chat.richInputPanel.defaultView.emotionButton);
        // A name with a space and parentheses, in a fresh temporary directory; the rename is
        // asserted so a failed rename stops the test here.
        File shot = new File(Files.createTempDirectory("pick").toFile(), "shot (2).png");
        assertTrue(png(Color.RED).renameTo(shot));

        chat.richInputPanel.appendText("first ");
        pick(chat, shot);
        ChatEmotionPanelTest.finger(chat, chat.richInputPanel.getToolbar().findViewById(RIdRes.btn_send));

        String payload = ((MessageContent.RichTextMessageContent) chat.conversation.latestMessage().messageContent()).getPayloadV2();
        // RichText.pictures reads the first picture address from the payload, and its last segment
        // must be the whole name, so the ")" in "(2)" does not cut the address short; the payload
        // is the failure message.
        assertEquals(payload, shot.getName(), Uri.parse(RichText.pictures(payload).get(0)).getLastPathSegment());
        // The row shows "first" without the trailing space that was typed.
        assertEquals("first", ChatEmotionPanelTest.row(chat, 0));
        assertEquals(Color.RED, ((BitmapDrawable) lastRowPictures(chat).get(0).getDrawable()).getBitmap().getPixel(0, 0));
    }
}
