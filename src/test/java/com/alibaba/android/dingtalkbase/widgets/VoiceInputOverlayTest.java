/*
 * Tests the voice input button that VoiceInputOverlay places beside a focused EditText on the
 * sign-in page, a chat, the mail signature page and the lost-phone page. Helpers sign in with
 * RECORD_AUDIO granted, open a page, and find the overlay as the parent of the voice_input_icon
 * view. Touches go either straight to a view (tap) or through the window at the view's centre
 * (touch). say() feeds a phrase to the SpeechEngineTranscriber singleton, and SpmTracker's newest
 * event name shows whether dictation finished or was cancelled. Layout tests run with native
 * graphics at fixed screen qualifiers and compare the button's rectangle with the views around it.
 */
package com.alibaba.android.dingtalkbase.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.alimei.mail.activity.CMailSignConfigActivity;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionFooterView;
import com.alibaba.android.dingtalkbase.widgets.voiceinput.VoiceInputOverlay;
import com.alibaba.android.dingtalkim.base.voice.v2.SpeechEngineTranscriber;
import com.alibaba.android.dingtalkim.base.voice.v2.VoiceTranscriberInterface;
import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
import com.alibaba.android.dingtalkim.activities.ChatEmotionPanelTest;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivityTest;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.user.login.ReportLossActivity;
import com.alibaba.android.user.login.SignInFragment;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.RIdRes;
import unnamed.RStringRes;
import unnamed.SpmTracker;

@RunWith(RobolectricTestRunner.class)
public class VoiceInputOverlayTest {

    @After
    public void tearDown() {
        // Groups and messages made by the chat tests live in the IMServer singleton, and clearing
        // it keeps them out of the next test.
        IMServer.getInstance().clear();
    }

    private static String lastEvent() {
        // Reads the name of the newest tracked event. With no events, the index is -1 and get
        // throws.
        return SpmTracker.getInstance().events.get(SpmTracker.getInstance().events.size() - 1).name;
    }

    /** Signs the account in from the start, the microphone granted. */
    private static LauncherActivity signedInWithMicrophone(String account) {
        LauncherActivity home = SignIn.asUser(account, "pw");
        // Granted on the application, the permission holds for every activity the test opens
        // afterwards.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return home;
    }

    /** Starts the program signed out and puts the focus in the sign-in page's account field. */
    private static EditText accountField(boolean micAllowed) {
        // Built with nobody signed in, the launcher shows SignInFragment, which is found by its
        // tag.
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().visible().get();
        if (micAllowed) {
            shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        SignInFragment page = (SignInFragment) home.getSupportFragmentManager().findFragmentByTag(SignInFragment.TAG);
        page.accountView.requestFocus();
        // the test runtime's Activity.getCurrentFocus answers only what is set here
        shadowOf(home).setCurrentFocus(page.accountView);
        // Lets the focus change reach the overlay so it can show or hide before the test looks.
        ShadowLooper.idleMainLooper();
        return page.accountView;
    }

    private static VoiceInputOverlay overlayOf(EditText field) {
        // Looking the icon up from the field's root view finds the button in that window, and its
        // parent is taken as the overlay. The cast fails if the icon sits in a different parent.
        return (VoiceInputOverlay) field.getRootView().findViewById(RIdRes.voice_input_icon).getParent();
    }

    /**
     * Sends a down and an up at (5, 5), 50 ms apart, straight to the view. This skips the window's
     * hit testing, so the touch reaches the view even if something else lies on top.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A finger on the middle of the view, as the window gets it. */
    private static void touch(View view) {
        // Window coordinates of the view's centre. For example, a view at window x 100 with width
        // 64 gets the finger at x 132.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching through the root view lets the window's hit testing choose the receiver, so
        // the view lying on top at that point gets the touch. This is how the tests show that the
        // button does not cover a field.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void say(String phrase) {
        ((SpeechEngineTranscriber) VoiceTranscriberInterface.getInstance()).hear(phrase);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dictationFillsTheFocusedFieldAndFinishes() {
        EditText account = accountField(true);
        account.setText("+86 ");
        // The cursor sits at offset 4, after "+86 ", where dictated text goes in. The expected
        // text has a space between "138" and "0000 0077" that neither phrase carries.
        account.setSelection(4);
        VoiceInputOverlay overlay = overlayOf(account);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The first tap starts recording; the second tap on the same button stops it.
        tap(overlay);
        assertTrue(overlay.isRecording);
        say("138");
        say("0000 0077");
        assertEquals("+86 138 0000 0077", account.getText().toString());
        tap(overlay);
        assertFalse(overlay.isRecording);
        assertEquals("dictation_did_finish", lastEvent());
    }

    @Test
    public void typingWhileDictatingCancelsAndLeavingTheFieldHidesTheButton() {
        EditText account = accountField(true);
        VoiceInputOverlay overlay = overlayOf(account);
        tap(overlay);
        // Typing while recording must cancel dictation, so the later phrase never reaches the
        // field.
        account.append("1");
        ShadowLooper.idleMainLooper();
        assertFalse(overlay.isRecording);
        assertEquals("dictation_did_cancel", lastEvent());
        say("ignored");
        assertEquals("1", account.getText().toString());
        // Once the field loses focus, the button is hidden entirely rather than just idle.
        account.clearFocus();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void focusingTheAccountFieldShowsTheIdleButton() {
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().visible().get();
        EditText account = ((SignInFragment) home.getSupportFragmentManager().findFragmentByTag(SignInFragment.TAG)).accountView;
        ArrayList<View> found = new ArrayList<>();
        // The sign-in page first shows this text. Touching it reveals the account field, and
        // idling one second of clock time runs the delayed work the touch posted.
        home.getWindow().getDecorView().findViewsWithText(found, "Use mobile number or email", View.FIND_VIEWS_WITH_TEXT);
        touch(found.get(0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(account.isShown());
        touch(account);
        assertTrue(account.isFocused());
        VoiceInputOverlay overlay = overlayOf(account);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The idle button has a background and shows the outlined voice icon string.
        assertNotNull(overlay.iconView.getBackground());
        assertEquals(home.getString(RStringRes.ding_icons_Voice_L_outlined), overlay.iconView.getText().toString());
    }

    @Test
    public void withoutMicrophonePermissionNothingRecords() {
        // Without RECORD_AUDIO, tapping must not start recording.
        VoiceInputOverlay overlay = overlayOf(accountField(false));
        tap(overlay);
        assertFalse(overlay.isRecording);
    }

    /** Signs the account in with the microphone granted, makes the group "Team" with a message and opens its chat from the home's list. */
    private static ChatMsgActivity teamChat(String account) {
        LauncherActivity home = signedInWithMicrophone(account);
        // A received message puts the new group into the home's conversation list, where it is
        // then tapped by name.
        ChatMsgActivityTest.pushReceived(IMInterfaceImplTest.createGroup("Team").conversationId(), 9401L, "stand-up at 10");
        IMInterfaceImplTest.tap(IMInterfaceImplTest.findList(home), "Team");
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(ChatMsgActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
    }

    /** In a chat with the emotion panel open the button sits above the input: a finger on Delete deletes, one on the button dictates. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void besideTheEmotionPanelTheButtonSitsAboveTheInput() {
        ChatMsgActivity chat = teamChat("13900001442");
        // Touching the emotion button opens the panel, and the focused view afterwards is the
        // chat's input.
        touch(chat.richInputPanel.defaultView.emotionButton);
        EditText input = (EditText) chat.getWindow().getCurrentFocus();
        input.setText("Hi");
        input.setSelection(2);
        // A touch through the window reaches Delete only if the button does not cover it. Delete
        // removes the character before the cursor, turning "Hi" into "H".
        touch(((EmotionFooterView) chat.richInputPanel.getEmotionFooter()).getDeleteButton());
        assertEquals("H", input.getText().toString());

        VoiceInputOverlay overlay = overlayOf(input);
        Rect button = new Rect();
        Rect field = new Rect();
        // The button's bottom must be at or above the input's top edge.
        assertTrue(overlay.getGlobalVisibleRect(button) && input.getGlobalVisibleRect(field) && button.bottom <= field.top);
        // The test runtime's getCurrentFocus answers only what is set here, so the input is made
        // the focus before dictating.
        shadowOf(chat).setCurrentFocus(input);
        touch(overlay);
        say("ello");
        touch(overlay);
        // "H" and the dictated "ello" join into "Hello" at the cursor.
        assertEquals("Hello", input.getText().toString());
        assertEquals("dictation_did_finish", lastEvent());
    }

    /** The button shows at its full size and lies over none of the views. */
    private static Rect clearOf(VoiceInputOverlay overlay, View... views) {
        // Checks that the button is visible and 64 dp tall, within one pixel. At xhdpi's density
        // of 2, that is 128 px. It then checks that the button intersects none of the given views,
        // and returns its rectangle so callers can compare positions.
        Rect button = new Rect();
        Rect view = new Rect();
        assertTrue(overlay.getGlobalVisibleRect(button));
        assertEquals(64 * overlay.getResources().getDisplayMetrics().density, button.height(), 1);
        for (View each : views) {
            assertTrue(each.getGlobalVisibleRect(view) && !Rect.intersects(button, view));
        }
        return button;
    }

    /** Signs the account in with the microphone granted and opens its mail signature page. */
    private static CMailSignConfigActivity signaturePage(String account) {
        LauncherActivity home = signedInWithMicrophone(account);
        // The account_name extra gives the page a mail account built from the signed-in account.
        home.startActivity(new Intent(home, CMailSignConfigActivity.class).putExtra("account_name", account + "@mail.example"));
        return Robolectric.buildActivity(CMailSignConfigActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
    }

    /** On the mail signature page, its field at the top, the button shows whole below the field, and a finger on it dictates into the field. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void belowAFieldAtThePageTopTheButtonShowsAndDictates() {
        CMailSignConfigActivity page = signaturePage("13900001740");
        touch(page.signEditText);
        VoiceInputOverlay overlay = overlayOf(page.signEditText);
        Rect field = new Rect();
        // The button lies wholly below the signature field: its top is at or below the field's
        // bottom.
        assertTrue(page.signEditText.getGlobalVisibleRect(field) && clearOf(overlay, page.signEditText).top >= field.bottom);
        shadowOf(page).setCurrentFocus(page.signEditText);
        touch(overlay);
        say("Best regards");
        touch(overlay);
        assertEquals("Best regards", page.signEditText.getText().toString());
        assertEquals("dictation_did_finish", lastEvent());
    }

    /** On the lost-phone page a finger moves the focus from the password to the phone number; the button follows at once, clear of both fields and the retry button, and dictates the number until a second finger stops it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void theButtonFollowsTheFocusClearOfThePageFields() {
        LauncherActivity home = signedInWithMicrophone("13900001741");
        home.startActivity(new Intent(home, ReportLossActivity.class));
        ReportLossActivity page = Robolectric.buildActivity(ReportLossActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        touch(page.passwordInput);
        VoiceInputOverlay overlay = overlayOf(page.passwordInput);
        // While the password field has focus, the button must not cover either field or the retry
        // view.
        clearOf(overlay, page.phoneInput, page.passwordInput, page.securityInitFailView);
        touch(page.phoneInput);
        // Moving the focus must not start recording.
        assertTrue(page.phoneInput.isFocused() && !overlay.isRecording);
        // The rectangle with the phone field focused becomes the reference for the recording check
        // below.
        Rect button = clearOf(overlay, page.phoneInput, page.passwordInput, page.securityInitFailView);
        shadowOf(page).setCurrentFocus(page.phoneInput);
        touch(overlay);
        say("138 1234 5678");
        // Dictating must not move the button; its rectangle still equals the one before recording.
        assertEquals(button, clearOf(overlay, page.phoneInput, page.passwordInput, page.securityInitFailView));
        touch(overlay);
        assertFalse(overlay.isRecording);
        assertEquals("138 1234 5678", page.phoneInput.getText().toString());
    }

    /** In landscape with the chat's emotion panel open the button lies clear of the toolbar row: a finger on ☺ gives the panel up for the keyboard and starts no dictation. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void inLandscapeBesideTheEmotionPanelTheButtonLeavesTheToolbarRowFree() {
        ChatMsgActivity chat = teamChat("13900001940");
        ChatEmotionPanelTest.finger(chat, chat.richInputPanel.defaultView.emotionButton);
        EditText input = chat.richInputPanel.getRichEditText();
        ChatEmotionPanelTest.finger(chat, input);
        View smile = chat.richInputPanel.getToolbarButton(RichEditButtonTypeEnum.EMOTION);
        VoiceInputOverlay overlay = overlayOf(input);
        // The button must stay clear of the emotion and image toolbar buttons so both stay
        // reachable.
        clearOf(overlay, smile, chat.richInputPanel.getToolbarButton(RichEditButtonTypeEnum.IMAGE));
        assertTrue(smile.isSelected());
        // After the touch, the smile is no longer selected and no recording started, which shows
        // that the finger reached the toolbar and not the overlay.
        ChatEmotionPanelTest.finger(chat, smile);
        assertFalse(smile.isSelected() || overlay.isRecording);
    }

    /** Beside a signature of 32 lines, taller than the page less the button, the button shows whole on the window and a finger on it starts the dictation. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void besideAFieldTallerThanThePageTheButtonStillShowsWhole() {
        CMailSignConfigActivity page = signaturePage("13900001941");
        ChatEmotionPanelTest.finger(page, page.signEditText);
        StringBuilder signature = new StringBuilder("line 1");
        for (int i = 2; i <= 32; i++) {
            signature.append("\nline ").append(i);
        }
        page.signEditText.setText(signature);
        ShadowLooper.idleMainLooper();
        VoiceInputOverlay overlay = overlayOf(page.signEditText);
        Rect window = new Rect();
        // Even with the field taller than the page, the button's rectangle must lie wholly inside
        // the window's visible rectangle.
        assertTrue(page.getWindow().getDecorView().getGlobalVisibleRect(window) && window.contains(clearOf(overlay)));
        ChatEmotionPanelTest.finger(page, overlay);
        assertTrue(overlay.isRecording);
    }

    /** While it records, four dictated lines grow the chat's input and the button stays where the finger started it; a second finger there stops it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void whileItRecordsTheButtonStaysWhereTheFingerStartedIt() {
        ChatMsgActivity chat = teamChat("13900001942");
        ChatEmotionPanelTest.finger(chat, chat.richInputPanel.defaultView.textContentLayout);
        EditText input = chat.richInputPanel.getRichEditText();
        VoiceInputOverlay overlay = overlayOf(input);
        // The position before recording is the reference the button must keep while dictating.
        Rect started = clearOf(overlay, input);
        int height = input.getHeight();
        shadowOf(chat).setCurrentFocus(input);
        ChatEmotionPanelTest.finger(chat, overlay);
        // Four dictated lines must make the input taller while recording goes on.
        say("one\ntwo\nthree\nfour");
        assertTrue(overlay.isRecording && input.getHeight() > height);
        // The button keeps its starting rectangle even though the input grew beneath it.
        assertEquals(started, clearOf(overlay));
        ChatEmotionPanelTest.finger(chat, overlay);
        assertFalse(overlay.isRecording);
        // All four lines were inserted as dictated, newlines included.
        assertEquals("one\ntwo\nthree\nfour", input.getText().toString());
    }
}
