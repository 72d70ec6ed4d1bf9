/*
 * Drives the replay page through its More menu under Robolectric with native graphics. open() puts
 * replay s1 into LiveReplayServer and its media into VideoKitStandIn, navigates to the replay URL
 * from a signed-in home and builds the ReplayActivity that navigation started. tapMore() opens the
 * menu dialog and clicks an entry found by its shown text. The tests then check that Share with
 * permission posts the title and URL to the picked group, that Share without permission only
 * toasts, and that Screenshot inserts a JPEG into the MediaStore. tearDown empties the shared
 * singletons so each test starts from empty servers.
 */
package com.alibaba.android.dingtalk.live.ui.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.alibaba.android.dingtalk.live.navigator.LiveNavigator;
import com.alibaba.android.dingtalk.videokit.base.VideoKitStandIn;
import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
import com.alibaba.android.dingtalkim.activities.SelectConversationActivity;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.impl.IMServer;
import com.laiwang.idl.server.LiveReplayServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/** The replay page's More menu: Share sends the replay to a picked chat, Screenshot saves the frame to the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the frame is encoded as drawn
public class ReplayShareScreenshotTest {

    /**
     * The servers and ReplayManager are process-wide singletons. Without this reset, a replay,
     * group or media entry put in by one test would still be there in the next.
     */
    @After
    public void tearDown() {
        IMServer.getInstance().clear();
        LiveReplayServer.getInstance().clear();
        VideoKitStandIn.clearMedia();
        ReplayManager.getInstance().reset();
    }

    /** Puts in replay "s1" with the share setting, opens its URL from the signed-in home. */
    private static ReplayActivity open(LauncherActivity home, int sharePermission) {
        // The uuid s1 and the title "Budget talk" are what the share test expects back in the
        // message summary. The media URL must be the same string that is registered with
        // VideoKitStandIn below.
        LiveReplayServer.Replay replay = new LiveReplayServer.Replay("s1", "c1", "Budget talk", "Plans", "https://media.example/s1.m3u8", 600000L, 7L);
        // Only the share setting differs between tests: 2 lets Share open the chat picker, and 0
        // makes it show the no-permission toast, as the two share tests show.
        replay.sharePermission = sharePermission;
        LiveReplayServer.getInstance().putReplay(replay, null);
        // Media is registered under the replay's URL, with the same 600000 length as the replay.
        VideoKitStandIn.putMedia("https://media.example/s1.m3u8", 600000);
        // The Navigator only starts an intent. The next line takes that intent from the home's
        // shadow and builds it into a live, visible activity.
        new Navigator().from(home).to(LiveNavigator.URL_REPLAY + "?liveUuid=s1");
        ReplayActivity activity = Robolectric.buildActivity(ReplayActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        // Lets the work the activity posted during setup run before any test clicks on it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps More, then the menu's entry of that text. */
    private static void tapMore(ReplayActivity activity, int entry) {
        // The menu opens as a dialog, and idling lets it show so that getLatestDialog below finds
        // it.
        activity.findViewById(R.id.tv_function_menu).performClick();
        ShadowLooper.idleMainLooper();
        ArrayList<View> rows = new ArrayList<>();
        // Entries are matched by their shown string resource. If the entry is absent, rows.get(0)
        // throws and fails the test.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(rows, activity.getString(entry), View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void shareSendsTheReplayToThePickedChat() {
        LauncherActivity home = SignIn.asUser("13900001240", "pw");
        Conversation rocket = IMInterfaceImplTest.createGroup("Rocket team");
        ReplayActivity activity = open(home, 2);
        tapMore(activity, R.string.dt_live_share);

        // The Share entry started the picker, and building it from the recorded intent runs it
        // with the extras the replay page passed.
        SelectConversationActivity picker = Robolectric.buildActivity(SelectConversationActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        ShadowLooper.idleMainLooper();
        IMInterfaceImplTest.tap(IMInterfaceImplTest.findList(picker), "Rocket team");
        ShadowLooper.idleMainLooper();
        // The summary is the title, a newline, then the replay URL with liveUuid=s1: the same URL
        // that open() navigated to.
        assertEquals("Budget talk\n" + LiveNavigator.URL_REPLAY + "?liveUuid=s1", rocket.latestMessage().summary());
    }

    @Test
    public void aReplayWithoutSharePermissionOnlyToasts() {
        ReplayActivity activity = open(SignIn.asUser("13900001241", "pw"), 0);
        tapMore(activity, R.string.dt_live_share);
        assertEquals(activity.getString(R.string.dt_lv_live_setting_share_no_permission), ShadowToast.getTextOfLatestToast());
        // A null next intent shows that the toast was the only effect and no picker was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void screenshotSavesTheFrameToTheGallery() {
        ReplayActivity activity = open(SignIn.asUser("13900001242", "pw"), 0);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The shadow resolver stores nothing by itself. Registering a stream for the first row URI
        // it hands out for an insert into the images table captures the bytes the page writes.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        tapMore(activity, R.string.dt_live_screenshot);

        // Only the first insert is read, so the screenshot must be the first insert made through
        // this resolver.
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("image/jpeg", insert.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // JPEG data begins with a 0xFF marker byte, so this shows that encoded image bytes reached
        // the new row. The mask turns the signed byte into 255 for the comparison.
        assertEquals(0xFF, saved.toByteArray()[0] & 0xFF);
        // The success toast is the resource text followed by the Pictures directory name.
        assertEquals(activity.getString(R.string.pic_save_success) + Environment.DIRECTORY_PICTURES, ShadowToast.getTextOfLatestToast());
    }
}
