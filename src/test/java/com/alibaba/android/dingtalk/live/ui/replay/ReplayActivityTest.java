/*
 * Drives the live replay player end to end. Each test puts a replay, with optional chapters, into
 * the LiveReplayServer singleton and its media length into VideoKitStandIn, then opens
 * ReplayActivity from the launcher by the replay URL or through LiveNavigator.navToReplay. The
 * checks cover title and viewers, chapters, play and pause, the comments switch and list, sending
 * comments, the lock, hiding controls with a tap on the video, and seek bar drags. They also cover
 * sizes and colours measured under native graphics, and the live info surviving a parcel.
 * Singletons are cleared after every test so no state carries over.
 */
package com.alibaba.android.dingtalk.live.ui.replay;

import static com.alibaba.android.dingtalkim.activities.ChatEmotionPanelTest.finger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.live.navigator.LiveNavigator;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalk.livebase.model.LiveInteractionSettingObject;
import com.alibaba.android.dingtalk.videokit.base.VideoKitStandIn;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.doraemon.navigator.Navigator;
import com.laiwang.idl.server.LiveReplayServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReplayActivityTest {

    @After
    public void tearDown() {
        // The replay server, the media table and ReplayManager outlive a single test. Comments are
        // turned back on explicitly because closing them in one replay carries over to the next
        // replay opened, as the second replay in the controls test shows.
        LiveReplayServer.getInstance().clear();
        VideoKitStandIn.clearMedia();
        ReplayManager.getInstance().reset();
        ReplayManager.getInstance().setCommentHidden(false);
    }

    /** Opens the replay the way the app does: LiveNavigator builds the intent, or the replay's URL alone. */
    private ReplayActivity openReplay(String uuid, boolean byUrl) {
        Activity from = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        LiveInfoObject info = new LiveInfoObject();
        info.liveUuid = uuid;
        if (byUrl) {
            new Navigator().from(from).to(LiveNavigator.URL_REPLAY + "?liveUuid=" + uuid);
        } else {
            // The mapper hands back the intent unchanged, and only liveUuid is set on the info.
            LiveNavigator.navToReplay(from, info, intent -> intent);
        }
        // Both routes start an activity from the launcher, and ReplayActivity is built from that
        // very intent, so extras and URL parsing take the app's own path.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ReplayActivity activity = Robolectric.buildActivity(ReplayActivity.class, intent).setup().get();
        // Lets work posted while the replay opens run before the caller inspects the page.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void replayShowsTitleAndChaptersAndPlaysAndPauses() {
        LiveReplayServer.getInstance().putReplay(
                new LiveReplayServer.Replay("u1", "c1", "Quarterly review", "Numbers of Q3", "https://media.example/u1.m3u8", 600000L, 7L),
                Arrays.asList(new LiveReplayServer.Chapter(0L, "Opening"), new LiveReplayServer.Chapter(120000L, "Results")));
        VideoKitStandIn.putMedia("https://media.example/u1.m3u8", 600000);

        // The URL carries only liveUuid, so the title and the two chapters must come from the
        // server entry put in above, with 600000 ms of media.
        ReplayActivity activity = openReplay("u1", true);

        assertEquals("Quarterly review", activity.titleWidget.getData().getTitle());
        assertEquals(2, activity.chapterManager.getChapterView().getChildCount());
        // Playback starts by itself once the page is open, and a click on the bottom playback
        // section pauses it.
        assertTrue(ReplayActivity.isPlaying(activity));
        activity.bottomPlaybackSection.performClick();
        assertFalse(ReplayActivity.isPlaying(activity));
    }

    /**
     * The view's top-left corner in window pixels: x at index 0 and y at index 1.
     */
    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /** Opened by its URL after sign-in, the page shows the title, the chapters below it and its tools, readable on its dark page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn
    public void replayPageShowsTitleChaptersAndToolsOnScreen() {
        LauncherActivity home = SignIn.asUser("13900000005", "pw");
        LiveReplayServer.getInstance().putReplay(
                new LiveReplayServer.Replay("u2", "c2", "Budget talk", "Plans", "https://media.example/u2.m3u8", 600000L, 7L),
                Arrays.asList(new LiveReplayServer.Chapter(0L, "Intro"), new LiveReplayServer.Chapter(60000L, "Costs"), new LiveReplayServer.Chapter(300000L, "Vote")));
        VideoKitStandIn.putMedia("https://media.example/u2.m3u8", 600000);
        new Navigator().from(home).to(LiveNavigator.URL_REPLAY + "?liveUuid=u2");
        ReplayActivity activity = Robolectric.buildActivity(ReplayActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        View title = activity.titleWidget;
        ViewGroup chapters = activity.chapterManager.getChapterView();
        View bar = activity.findViewById(androidx.appcompat.R.id.action_bar_container);
        View page = activity.getWindow().getDecorView();
        // The action bar may be missing or hidden. Only when it shows must the title's top sit at
        // or below the bar's bottom edge.
        assertTrue(title.getHeight() > 0 && (bar == null || !bar.isShown() || at(title)[1] >= at(bar)[1] + bar.getHeight()));
        assertEquals(3, chapters.getChildCount());
        // The chapters need a height and must start at or below the title's bottom. For example, a
        // title at y 100 that is 80 tall puts the chapters at y 180 or lower.
        assertTrue(chapters.getHeight() > 0 && at(chapters)[1] >= at(title)[1] + title.getHeight());
        TextView tools = activity.subscribeButton;
        // The subscribe button must keep its text on one line, and its right and bottom edges must
        // stay inside the decor view.
        assertEquals(1, tools.getLineCount());
        assertTrue(at(tools)[0] + tools.getWidth() <= page.getWidth() && at(tools)[1] + tools.getHeight() <= page.getHeight());
        // light text on the dark page
        int text = ((TextView) chapters.getChildAt(0)).getCurrentTextColor();
        // Color.luminance runs from 0 for black to 1 for white. The chapter text must be more than
        // 0.5 brighter than live_player_bg: text at 0.9 over a background at 0.1 gives 0.8 and
        // passes.
        assertTrue(Color.luminance(text) - Color.luminance(activity.getColor(com.alibaba.android.rimet.R.color.live_player_bg)) > 0.5f);
    }

    /** The title's second line counts the replay's viewers. */
    @Test
    public void titleCountsTheViewers() {
        LiveReplayServer.getInstance().putReplay(
                new LiveReplayServer.Replay("u3", "c3", "Budget talk", "Plans", "https://media.example/u3.m3u8", 600000L, 7L), null);
        VideoKitStandIn.putMedia("https://media.example/u3.m3u8", 600000);
        ReplayActivity activity = openReplay("u3", true);

        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the word, ignoring case, so
        // the exact text and the visibility are then checked on the first match.
        activity.titleWidget.findViewsWithText(found, "watching", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("1 watching", ((TextView) found.get(0)).getText().toString());
        assertTrue(found.get(0).isShown());
    }

    /** The comments switch closes the comments, and its image says so; a second tap opens them again. */
    @Test
    public void theCommentsSwitchShowsWhetherTheCommentsAreClosed() {
        LauncherActivity home = SignIn.asUser("13900001180", "pw");
        LiveReplayServer.getInstance().putReplay(
                new LiveReplayServer.Replay("u4", "c4", "Budget talk", "Plans", "https://media.example/u4.m3u8", 600000L, 7L), null);
        VideoKitStandIn.putMedia("https://media.example/u4.m3u8", 600000);
        new Navigator().from(home).to(LiveNavigator.URL_REPLAY + "?liveUuid=u4");
        ReplayActivity activity = Robolectric.buildActivity(ReplayActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The switch starts on. The first click turns it off and the second on, each read from the
        // resource the image's drawable was created from.
        ImageView comments = activity.findViewById(R.id.im_barrage_opt);
        comments.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.live_icon_barrage_off, shadowOf(comments.getDrawable()).getCreatedFromResId());
        comments.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.live_icon_barrage_on, shadowOf(comments.getDrawable()).getCreatedFromResId());
    }

    /** Puts a replay with two chapters in and opens it by its URL from the signed-in home. */
    private static ReplayActivity openFromHome(LauncherActivity home, String uuid) {
        // Both ids and the media URL derive from uuid, so two replays opened in one test stay
        // apart on the server and in the media table.
        LiveReplayServer.getInstance().putReplay(
                new LiveReplayServer.Replay(uuid, "c" + uuid, "Budget talk", "Plans", "https://media.example/" + uuid + ".m3u8", 600000L, 7L),
                Arrays.asList(new LiveReplayServer.Chapter(0L, "Intro"), new LiveReplayServer.Chapter(60000L, "Costs")));
        VideoKitStandIn.putMedia("https://media.example/" + uuid + ".m3u8", 600000);
        new Navigator().from(home).to(LiveNavigator.URL_REPLAY + "?liveUuid=" + uuid);
        ReplayActivity activity = Robolectric.buildActivity(ReplayActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Fills the rect with the part of the view visible on screen, in screen coordinates. The
     * boolean that getGlobalVisibleRect returns is dropped here; other tests call it directly to
     * check whether a view is hidden.
     */
    private static Rect bounds(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    /**
     * Play/Pause (Pause, as the replay plays), the comments switch, the lock and the like button show at a finger's
     * size and take a tap; the comment list follows the switch, also in a second replay opened with comments off;
     * once a chapter's tap moves playback, the times sit by the seek bar, clear of the title.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn
    public void controlsShowAndTakeATapAndTheTimesSitByTheSeekBar() {
        LauncherActivity home = SignIn.asUser("13900001200", "pw");
        ReplayActivity activity = openFromHome(home, "u5");
        ImageView play = activity.findViewById(R.id.im_pause_play);
        ImageView comments = activity.findViewById(R.id.im_barrage_opt);
        TextView lock = activity.findViewById(R.id.tv_lock_screen);
        View like = activity.findViewById(R.id.stub_favor);
        // 48 dp in pixels: at density 2.0, each control must be at least 96 pixels wide and 96
        // tall.
        int finger = (int) (48 * activity.getResources().getDisplayMetrics().density);
        for (View control : new View[] {play, comments, lock, like}) {
            assertTrue(control.isShown() && control.getWidth() >= finger && control.getHeight() >= finger);
        }
        assertTrue(ReplayActivity.isPlaying(activity));
        // The pause image shows while the replay plays, so its resource id confirms the state the
        // control presents.
        assertEquals(R.drawable.avsdk_video_btn_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.live_icon_barrage_on, shadowOf(comments.getDrawable()).getCreatedFromResId());
        assertTrue(activity.barrageList.isShown());
        comments.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.live_icon_barrage_off, shadowOf(comments.getDrawable()).getCreatedFromResId());
        assertFalse(activity.barrageList.isShown());

        // A single tap on like raises the count to 1.
        like.performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.stub_favor_count)).getText().toString());
        // While locked, the lock itself stays shown and displays the icon_lock1_line glyph. A
        // second tap unlocks at once, with no idle.
        lock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ReplayActivity.isScreenLocked(activity) && lock.isShown());
        assertEquals(activity.getString(R.string.icon_lock1_line), lock.getText().toString());
        lock.performClick();
        assertFalse(ReplayActivity.isScreenLocked(activity));

        // Chapter 1 starts at 60000 ms, so tapping it seeks to one minute and the position text
        // reads 01:00.
        activity.chapterManager.getChapterView().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView time = activity.findViewById(R.id.tv_current_position);
        assertEquals("01:00", time.getText().toString());
        Rect title = bounds(activity.titleWidget);
        Rect bar = bounds(activity.findViewById(R.id.seek_bar_pos));
        // The position text and the tv_rotate_screen view must each avoid the title. Each must
        // start at or right of the seek bar's right edge, with its vertical centre between the
        // bar's top and bottom.
        for (View times : new View[] {time, activity.findViewById(R.id.tv_rotate_screen)}) {
            Rect at = bounds(times);
            assertTrue(!Rect.intersects(at, title) && at.left >= bar.right && at.centerY() >= bar.top && at.centerY() <= bar.bottom);
        }

        // The first page is finished and a second replay is opened to show that comments closed in
        // the first stay closed, and that the switch opens them in the new page.
        activity.finish();
        ReplayActivity second = openFromHome(home, "u6");
        ImageView secondComments = second.findViewById(R.id.im_barrage_opt);
        assertEquals(R.drawable.live_icon_barrage_off, shadowOf(secondComments.getDrawable()).getCreatedFromResId());
        assertFalse(second.barrageList.isShown());
        secondComments.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.barrageList.isShown());
    }

    @Test
    public void unknownReplayLeavesThePage() {
        ReplayActivity activity = openReplay("missing", false);
        // Advances the main looper by 600 ms, so a finish that is posted with a delay up to that
        // long has run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(activity.isFinishing());
    }

    /** "Say something" opens the input; the keyboard's send key sends the typed comment to the live server and the comment list, under the user's name; an empty one sends nothing. */
    @Test
    public void aTypedCommentIsSentFromTheKeyboard() {
        ReplayActivity activity = openFromHome(SignIn.asUser("13900001220", "pw"), "u5");
        // Clicking the entry focuses an EditText, which is taken from the window's current focus
        // rather than looked up by id.
        activity.findViewById(R.id.tv_barrage_input).performClick();
        EditText input = (EditText) activity.getWindow().getCurrentFocus();
        input.setText("Where is the muster point?");
        // The send action must deliver the text to the server and to the list, where the row reads
        // the signed-in account, a colon and the text.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("Where is the muster point?"), LiveReplayServer.getInstance().comments("u5"));
        RecyclerView list = activity.findViewById(R.id.recyclerview_barrage);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, "13900001220: Where is the muster point?", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).isShown());

        // Nothing new is typed before this second send, and both counts stay at 1, matching the
        // rule that an empty comment sends nothing.
        activity.findViewById(R.id.tv_barrage_input).performClick();
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, LiveReplayServer.getInstance().comments("u5").size());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** A finger taps the view where it shows in the window. */
    private static void tap(View view) {
        Rect shown = bounds(view);
        long t = android.os.SystemClock.uptimeMillis();
        // Down then up at the centre of the visible rect, dispatched from the root view, so the
        // touch goes through the same parents and hit testing as a real finger, which performClick
        // skips.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, shown.exactCenterX(), shown.exactCenterY(), 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** With comments off, a comment sent from the input leaves them off, and one tap on the switch then opens them, "Enabled". */
    @Test
    public void afterTheInputClosesOneTapOnTheSwitchOpensTheComments() {
        ReplayActivity activity = openFromHome(SignIn.asUser("13900001480", "pw"), "u7");
        ImageView comments = activity.findViewById(R.id.im_barrage_opt);
        // The first tap closes the comments, and sending a comment afterwards must not reopen
        // them.
        tap(comments);
        tap(activity.findViewById(R.id.tv_barrage_input));
        EditText input = (EditText) activity.getWindow().getCurrentFocus();
        input.setText("Is the drill at ten?");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.barrageList.isShown());

        // A single tap right after the input closes must be enough: the list shows, the image is
        // back on and the toast reads Enabled.
        tap(comments);
        assertTrue(activity.barrageList.isShown());
        assertEquals(R.drawable.live_icon_barrage_on, shadowOf(comments.getDrawable()).getCreatedFromResId());
        assertEquals("Enabled", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A finger on the video hides the title, the seek bar and times, Play/Pause, the comments switch, Like and the
     * tool row, and a second brings them back; locked, the lock alone stays and a finger shows the controls.
     */
    @Test
    public void aFingerOnTheVideoHidesAndShowsTheControls() {
        ReplayActivity activity = openFromHome(SignIn.asUser("13900001760", "pw"), "u8");
        tap(activity.chapterManager.getChapterView().getChildAt(1));
        View video = activity.findViewById(R.id.fl_player_container);
        View lock = activity.findViewById(R.id.tv_lock_screen);
        int[] ids = {R.id.widget_title, R.id.seek_bar_pos, R.id.tv_current_position, R.id.tv_rotate_screen, R.id.im_pause_play,
                R.id.im_barrage_opt, R.id.stub_favor, R.id.tv_barrage_input, R.id.tv_speed, R.id.tv_float_window, R.id.tv_function_menu};
        // One entry per round. Round 0 checks before any tap, and rounds 1 and 2 each follow one
        // tap on the video and a second of idling, so every control goes shown, hidden, then
        // shown.
        boolean[] shown = {true, false, true};
        for (int i = 0; i < shown.length; i++) {
            if (i > 0) {
                tap(video);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            }
            for (int id : ids) {
                // getGlobalVisibleRect is true only if part of the view is on screen, and the
                // entry name labels which control failed.
                assertEquals(activity.getResources().getResourceEntryName(id), shown[i], activity.findViewById(id).getGlobalVisibleRect(new Rect()));
            }
        }
        // Locking hides the title after a second. A tap on the video then brings it back while the
        // lock stays shown and the screen stays locked.
        tap(lock);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(activity.titleWidget.getGlobalVisibleRect(new Rect()));
        tap(video);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(activity.titleWidget.getGlobalVisibleRect(new Rect()) && lock.isShown() && ReplayActivity.isScreenLocked(activity));
    }

    /** With comments off, the controls hidden and brought back by a finger on the video come back without the comment list; the switch then shows it, "Enabled". */
    @Test
    public void commentsTurnedOffStayOffWhenTheControlsComeBack() {
        ReplayActivity activity = openFromHome(SignIn.asUser("13900001960", "pw"), "u9");
        finger(activity, activity.findViewById(R.id.tv_barrage_input));
        EditText input = (EditText) activity.getWindow().getCurrentFocus();
        input.setText("Is the drill at ten?");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView comments = activity.findViewById(R.id.im_barrage_opt);
        // This tap comes after a comment was sent, and the Disabled toast and the off image
        // confirm that it closed the comments.
        finger(activity, comments);
        assertEquals("Disabled", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.live_icon_barrage_off, shadowOf(comments.getDrawable()).getCreatedFromResId());

        // The first tap on the video hides the switch. The second shows it again while the list
        // stays hidden, since comments are still off.
        finger(activity, activity.findViewById(R.id.fl_player_container));
        assertFalse(comments.getGlobalVisibleRect(new Rect()));
        finger(activity, activity.findViewById(R.id.fl_player_container));
        assertTrue(comments.getGlobalVisibleRect(new Rect()));
        assertFalse(activity.barrageList.isShown());
        finger(activity, comments);
        assertEquals("Enabled", ShadowToast.getTextOfLatestToast());
        // The list's first row, not just the list, must be visible once comments are enabled.
        assertTrue(activity.barrageList.getChildAt(0).isShown());
    }

    /** A finger drags the seek bar from its start to a point of the track; lifted there. */
    private static void drag(SeekBar bar, float to) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // x is the track point at fraction to, measured inside the padding. With 10 px padding on
        // each side and a width of 220, to = 0.5 gives 10 + 200 × 0.5 = 110.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * to;
        // Down at the track start, a move halfway, a move to x, then up at x, each 50 ms apart, so
        // the bar sees a drag rather than a jump.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A drag on the seek bar moves playback to where it ends, and the bar takes a second drag. */
    @Test
    public void draggingTheSeekBarSeeksAgainAndAgain() {
        ReplayActivity activity = openFromHome(SignIn.asUser("13900001221", "pw"), "u6");
        SeekBar bar = activity.findViewById(R.id.seek_bar_pos);

        drag(bar, 0.5f);
        // Half of 600000 ms is 300000, and the delta of 12000 ms allows 2% of the media. The bar
        // must stay enabled so the second drag, to a quarter, lands near 150000.
        assertEquals(300000, ReplayActivity.getVideoKit(activity).getCurrentPosition(), 12000);
        assertTrue(bar.isEnabled());
        drag(bar, 0.25f);
        assertEquals(150000, ReplayActivity.getVideoKit(activity).getCurrentPosition(), 12000);
    }

    /** A replay's detail with its interaction setting goes on the intent that opens another replay, and survives the parcel. */
    @Test
    public void aDetailWithItsInteractionSettingIsPassedOn() {
        LiveInfoObject info = new LiveInfoObject();
        info.liveInteractionSetting = new LiveInteractionSettingObject();
        info.liveInteractionSetting.disableComment = true;
        Parcel parcel = Parcel.obtain();
        // Writing the whole intent into a parcel and rebuilding it with Intent.CREATOR runs the
        // same serialisation as handing the intent to another screen.
        new Intent().putExtra("intent_extra_live_info", info).writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts where writing began; without this, reading would
        // start at the end.
        parcel.setDataPosition(0);
        LiveInfoObject read = (LiveInfoObject) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("intent_extra_live_info");
        assertTrue(read.liveInteractionSetting.disableComment);
    }
}
