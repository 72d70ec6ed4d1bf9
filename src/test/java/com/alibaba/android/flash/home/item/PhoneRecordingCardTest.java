/*
 * Robolectric tests of what the Minutes tab shows for a minutes recorded on the phone: the length
 * on its card, where a tap on the card leads while the recording runs and after it ends, the
 * floating window a minimised recording leaves over the program, and the wait toast when Record or
 * "Shoot a video" is tried during a recording. Each test signs in, opens the Minutes tab, builds
 * FlashRecordActivity from the intent the home started, and pauses the home by reflection as if
 * the page covered it. cardAfterResume then resumes the home and polls until the card whose uuid
 * matches the recording is drawn. The session lives on the FlashMinutesManager singleton, and the
 * server's view of it is read through recordState with the session's task id. endTheRecording ends
 * any session still open and saves an empty item list to the cache so neither reaches the next
 * test.
 */
package com.alibaba.android.flash.home.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.alibaba.android.dingtalkim.activities.ChatEmotionPanelTest.finger;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.flash.detail.FlashDetailActivity;
import com.alibaba.android.flash.home.AlbumImportJobTest;
import com.alibaba.android.flash.home.MinutesHome;
import com.alibaba.android.flash.home.fragment.FlashActionImportContainerFragment;
import com.alibaba.android.flash.home.fragment.FlashHomeFragment;
import com.alibaba.android.flash.record.FlashRecordActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.laiwang.idl.server.FlashMinutesServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.FlashItemConverter;
import unnamed.FlashMinutesManager;
import unnamed.FlashRecordSession;
import unnamed.ModuleManager;
import unnamed.ViewIds;

/** The Minutes tab's card of a minutes recorded on the phone. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRecordingCardTest {

    @After
    public void endTheRecording() {
        // Tests that end with the recording still going leave the session on the shared manager,
        // and the third test shows that an open session makes Record answer with the wait toast;
        // ending it here keeps the next test's Record working.
        if (FlashMinutesManager.getInstance().getSession() != null) {
            FlashMinutesManager.getInstance().getSession().terminate();
        }
        // Saving an empty list leaves no item from this test in FlashItemConverter's cache for the
        // next one.
        FlashItemConverter.saveCache(java.util.Collections.emptyList());
    }

    @Test
    public void aMinutesRecordedOnThePhoneShowsTheLengthItWasRecordedForOnItsCard() throws Exception {
        LauncherActivity home = SignIn.asUser("13900001500", "pw");
        FlashHomeFragment minutes = AlbumImportJobTest.minutesTab(home);

        // Record opens the recording screen over the home, recording.
        FlashMinutesServer server = ModuleManager.getInstance().getModule(FlashMinutesServer.class);
        // The clock starts before the tap, so each measured span covers click handling, looper
        // idling and page setup on top of the sleep; the sum is therefore an upper bound on the
        // time actually spent recording.
        long before = System.currentTimeMillis();
        minutes.requireView().findViewById(ViewIds.tv_record).performClick();
        ShadowLooper.idleMainLooper();
        // Idling the main looper lets the click's work run, after which the manager holds the new
        // session; its uuid identifies the card and its task id is what the server is asked about.
        FlashRecordSession session = FlashMinutesManager.getInstance().getSession();
        String uuid = session.getTaskUuid();
        // Robolectric records a started activity without launching it, so the page is built here
        // from the intent MinutesHome.started gives for FlashRecordActivity and brought up to
        // visible.
        FlashRecordActivity screen = Robolectric.buildActivity(FlashRecordActivity.class, MinutesHome.started(home, FlashRecordActivity.class)).setup().visible().get();
        // (It covers the home, which pauses until it comes back.)
        ReflectionHelpers.callInstanceMethod(home, "performPause");
        assertEquals("recording", server.recordState(session.getTaskId()));

        // Recorded 1.2 s, paused 2 s, recorded 1.2 s more, then done.
        Thread.sleep(1200);
        // On the record page the same tv_record button toggles: this tap pauses, and the tap after
        // the 2 s sleep resumes.
        screen.findViewById(ViewIds.tv_record).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("paused", server.recordState(session.getTaskId()));
        // First span: the 1.2 s sleep plus everything since before was taken.
        long recording = System.currentTimeMillis() - before;
        Thread.sleep(2000);
        // The clock restarts only after the 2 s pause, so the pause is never added to recording.
        before = System.currentTimeMillis();
        screen.findViewById(ViewIds.tv_record).performClick();
        ShadowLooper.idleMainLooper();
        Thread.sleep(1200);
        screen.findViewById(ViewIds.tv_complete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("normal", server.recordState(session.getTaskId()));
        // Second span added. With spans of 1260 ms and 1240 ms, recording is 2500 and recording /
        // 1000 is 2 by integer division, so the card must then read exactly 2 s; only spans
        // summing to 3000 ms or more also admit 3 s.
        recording += System.currentTimeMillis() - before;

        // Back on the home, the Minutes tab's card of it shows the length recorded: at least the 2.4 s slept
        // while recording, at most the time the recording spans took, the pause left out.
        FlashMinutesItemView card = cardAfterResume(home, uuid);
        assertNotNull(card);
        // The card's third child holds text whose last space-separated word is the length.
        String info = ((TextView) card.getChildAt(2)).getText().toString();
        String length = info.substring(info.lastIndexOf(' ') + 1);
        // The length is read as two-digit minutes, one separator, then seconds: "00:02" gives 0 *
        // 60 + 2 = 2, and "01:05" would give 65.
        long seconds = Long.parseLong(length.substring(0, 2)) * 60 + Long.parseLong(length.substring(3));
        // The message carries the card text and the measured milliseconds, so a failing run shows
        // both inputs of the bounds.
        assertTrue(info + " of " + recording + " ms", seconds >= 2 && seconds <= recording / 1000);
    }

    @Test
    public void theCardOfAMinutesBeingRecordedGoesBackToItsRecordingUntilDone() throws Exception {
        LauncherActivity home = SignIn.asUser("13900001800", "pw");
        FlashHomeFragment minutes = AlbumImportJobTest.minutesTab(home);
        finger(home, minutes.requireView().findViewById(ViewIds.tv_record));
        String uuid = FlashMinutesManager.getInstance().getSession().getTaskUuid();
        FlashRecordActivity screen = Robolectric.buildActivity(FlashRecordActivity.class, MinutesHome.started(home, FlashRecordActivity.class)).setup().visible().get();
        ReflectionHelpers.callInstanceMethod(home, "performPause");

        // Minimised, with the floating window allowed, the home's card of it goes back to its recording, its time running.
        ShadowSettings.setCanDrawOverlays(true);
        finger(screen, screen.findViewById(ViewIds.tv_left));
        // The page closed itself on minimise while the recording goes on without it.
        assertTrue(screen.isFinishing());
        FlashMinutesItemView card = cardAfterResume(home, uuid);
        // While the recording runs, tapping its card starts FlashRecordActivity again, and the
        // next line builds that page from the intent.
        finger(home, card);
        screen = Robolectric.buildActivity(FlashRecordActivity.class, MinutesHome.started(home, FlashRecordActivity.class)).setup().visible().get();
        ReflectionHelpers.callInstanceMethod(home, "performPause");
        TextView timer = screen.findViewById(ViewIds.tv_record_timer);
        String time = timer.getText().toString();
        // Advancing the main looper's clock by 2 s runs the timer's delayed updates without real
        // waiting.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The timer text is compared as a string, which orders times correctly as long as both
        // readings have the same fixed-width digits.
        assertTrue(time + " then " + timer.getText(), timer.getText().toString().compareTo(time) > 0);

        // Done: its card opens its minutes.
        finger(screen, screen.findViewById(ViewIds.tv_complete));
        // After tv_complete the recording is finished, so the same card now leads to a different
        // page.
        card = cardAfterResume(home, uuid);
        finger(home, card);
        // A finished recording's card starts FlashDetailActivity with the recording's uuid as the
        // "minutesId" extra.
        assertEquals(uuid, MinutesHome.started(home, FlashDetailActivity.class).getStringExtra("minutesId"));
    }

    @Test
    public void recordWhileARecordingIsMinimisedLeavesThatRecordingGoing() throws Exception {
        LauncherActivity home = SignIn.asUser("13900001980", "pw");
        FlashHomeFragment minutes = AlbumImportJobTest.minutesTab(home);
        // recordAndMinimise leaves the recording running with its record page closed.
        FlashRecordSession session = recordAndMinimise(home, minutes);
        FlashMinutesItemView card = cardAfterResume(home, session.getTaskUuid());
        // The card's text is kept to show afterwards that the refused Record left it unchanged.
        String shown = ((TextView) card.getChildAt(2)).getText().toString();

        // Record again only asks to wait: no second recording, the first one and its card as they were.
        finger(home, minutes.requireView().findViewById(ViewIds.tv_record));
        assertEquals("Minutes are being recorded. Please wait until recording ends.", ShadowToast.getTextOfLatestToast());
        // The second tap started no activity, so no second record page opens.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertSame(session, FlashMinutesManager.getInstance().getSession());
        FlashMinutesServer server = ModuleManager.getInstance().getModule(FlashMinutesServer.class);
        assertEquals("recording", server.recordState(session.getTaskId()));
        // The card is looked up again from the window, so the comparison is on what the list shows
        // after the refused tap.
        card = FlashMinutesItemViewTest.cardOf(home.getWindow().getDecorView(), item -> session.getTaskUuid().equals(item.getUuid()));
        assertEquals(shown, ((TextView) card.getChildAt(2)).getText().toString());
    }

    @Test
    // A phone's height: on the default 470dp screen the Import sheet's "Shoot a video" lies below the window.
    @Config(qualifiers = "w360dp-h720dp")
    public void shootAVideoWhileARecordingIsMinimisedLeavesThatRecordingGoing() throws Exception {
        LauncherActivity home = SignIn.asUser("13900002140", "pw");
        FlashHomeFragment minutes = AlbumImportJobTest.minutesTab(home);
        FlashRecordSession session = recordAndMinimise(home, minutes);
        // The returned card is not needed; the call resumes the home and waits until the
        // recording's card is drawn.
        cardAfterResume(home, session.getTaskUuid());

        // Import -> "Shoot a video" only asks to wait: no record page, the first recording going on.
        finger(home, minutes.requireView().findViewById(ViewIds.tv_import));
        // The Import sheet is a dialog fragment found by its tag in the tab's child fragment
        // manager; its views live in its dialog, hence requireDialog.
        FlashActionImportContainerFragment sheet = (FlashActionImportContainerFragment) minutes.getChildFragmentManager().findFragmentByTag("fragment_tag_import");
        // "Shoot a video" meets the same wait toast that Record met in the test above.
        finger(home, sheet.requireDialog().findViewById(ViewIds.layout_video_capture));
        assertEquals("Minutes are being recorded. Please wait until recording ends.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertSame(session, FlashMinutesManager.getInstance().getSession());
        assertEquals("recording", ModuleManager.getInstance().getModule(FlashMinutesServer.class).recordState(session.getTaskId()));
    }

    @Test
    public void aMinimisedRecordingFloatsOverTheProgramAndItsTapOpensItsRecordPage() throws Exception {
        LauncherActivity home = SignIn.asUser("13900002380", "pw");
        FlashHomeFragment minutes = AlbumImportJobTest.minutesTab(home);
        finger(home, minutes.requireView().findViewById(ViewIds.tv_record));
        FlashRecordSession session = FlashMinutesManager.getInstance().getSession();
        // The controller is kept so the page can be taken through pause, stop, restart and resume,
        // as happens when the system's settings page covers it.
        ActivityController<FlashRecordActivity> page = Robolectric.buildActivity(FlashRecordActivity.class, MinutesHome.started(home, FlashRecordActivity.class)).setup().visible();
        FlashRecordActivity screen = page.get();
        ReflectionHelpers.callInstanceMethod(home, "performPause");

        // Minimize asks for the floating window: "Turn on" opens the system's setting, where it is allowed; back, Minimize again.
        finger(screen, screen.findViewById(ViewIds.tv_left));
        // Overlays are not allowed yet in this test, so minimise shows an AlertDialog instead of
        // finishing the page.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        finger(screen, ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).getNextStartedActivity().getAction());
        // Leaving for settings is played out by stopping the page, granting overlays in the
        // shadow, then restarting and resuming it.
        page.pause().stop();
        ShadowSettings.setCanDrawOverlays(true);
        page.restart().resume();
        // Coming back with the permission does not minimise by itself, so nothing floats until
        // tv_left is tapped again.
        assertNull(floatingWindow());
        finger(screen, screen.findViewById(ViewIds.tv_left));
        assertTrue(screen.isFinishing());
        // The finished page is taken through destroy so only the home remains alive.
        page.pause().stop().destroy();
        cardAfterResume(home, session.getTaskUuid());

        // Over the home floats the recording, its state and its time running.
        TextView window = floatingWindow();
        String shown = window.getText().toString();
        assertTrue(shown, shown.startsWith("Recording 00:00:0"));
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After a second of both real time and looper time the text compares greater, for example
        // "Recording 00:00:01" after "Recording 00:00:00", since equal-width digits order the same
        // as strings and as times.
        assertTrue(shown + " then " + window.getText(), window.getText().toString().compareTo(shown) > 0);

        // A finger on it opens the record page of that recording, which takes it away.
        finger(home, window);
        // The tap on the window started FlashRecordActivity; building that page takes the window
        // away.
        screen = Robolectric.buildActivity(FlashRecordActivity.class, MinutesHome.started(home, FlashRecordActivity.class)).setup().visible().get();
        assertNull(floatingWindow());
        // The tap reopened the running recording; no new session was made.
        assertSame(session, FlashMinutesManager.getInstance().getSession());
        assertEquals("recording", ModuleManager.getInstance().getModule(FlashMinutesServer.class).recordState(session.getTaskId()));

        // Minimised again, it floats until the recording ends (here by the plugin's finishFlashMinutes).
        finger(screen, screen.findViewById(ViewIds.tv_left));
        assertNotNull(floatingWindow());
        List<String> heard = new ArrayList<>();
        // finishFlashMinutes ends the recording by its uuid from outside the record page; the
        // listener records "ended" on success or the error code on failure, so heard shows which
        // path ran and how many times.
        TelConfInterface.getInstance().finishFlashMinutes(session.getTaskUuid(), new ApiEventListener<Object>() {
            public void onDataReceived(Object data) { heard.add("ended"); }
            public void onException(String code, String reason) { heard.add(code); }
        });
        ShadowLooper.idleMainLooper();
        // Exactly one callback came, and it was the success one.
        assertEquals("[ended]", heard.toString());
        // Ending the recording clears the manager's session and takes the floating window down.
        assertNull(FlashMinutesManager.getInstance().getSession());
        assertNull(floatingWindow());
    }

    /** The window shown over the program's pages (a floating one), if any. */
    private static TextView floatingWindow() {
        // Robolectric's window manager shadow lists the views added to it; the first whose layout
        // params carry TYPE_APPLICATION_OVERLAY is taken as the floating window and cast to
        // TextView, and null is returned when there is none.
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) shadowOf(windows)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                return (TextView) view;
            }
        }
        return null;
    }

    /** Record on the Minutes tab, then Minimize on its screen with the floating window allowed: the recording's session. */
    private static FlashRecordSession recordAndMinimise(LauncherActivity home, FlashHomeFragment minutes) {
        // These are the steps the recording tests above spell out: Record, build the record page
        // from the started intent, pause the home, allow overlays, then tap tv_left, which with
        // overlays allowed finishes the page at once.
        finger(home, minutes.requireView().findViewById(ViewIds.tv_record));
        FlashRecordSession session = FlashMinutesManager.getInstance().getSession();
        FlashRecordActivity screen = Robolectric.buildActivity(FlashRecordActivity.class, MinutesHome.started(home, FlashRecordActivity.class)).setup().visible().get();
        ReflectionHelpers.callInstanceMethod(home, "performPause");
        ShadowSettings.setCanDrawOverlays(true);
        finger(screen, screen.findViewById(ViewIds.tv_left));
        return session;
    }

    /** The home back on top (the recording screen gone), and its Minutes tab's card of the minutes. */
    private static FlashMinutesItemView cardAfterResume(LauncherActivity home, String uuid) throws Exception {
        // performResume is called by reflection with false and "back", as if the home came back
        // after the page on top of it closed; both arguments are passed with their declared
        // parameter types so the matching method is found.
        ReflectionHelpers.callInstanceMethod(home, "performResume", ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        View page = home.getWindow().getDecorView();
        // The card may appear only later, so the loop sleeps 50 ms and drains the main looper up
        // to 100 times, about 5 s in all, and stops as soon as a card with the uuid is drawn.
        for (int i = 0; i < 100 && FlashMinutesItemViewTest.cardOf(page, item -> uuid.equals(item.getUuid())) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The card is looked up once more after the loop; the result is null if it never appeared
        // within the tries.
        return FlashMinutesItemViewTest.cardOf(page, item -> uuid.equals(item.getUuid()));
    }
}
