/*
 * Robolectric tests open a conference's running page from a launcher and check its top float. They
 * cover the title shown over the main video, the title's contrast with what is drawn behind it,
 * the padding taken while the cover is shown, and hiding when no member is on the main screen.
 * openRunningConf stores the page and the session in fields that tearDown destroys and terminates,
 * so each test calls it first.
 */
package com.alibaba.android.teleconf.mozi.v3.conf.running.floatfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.teleconf.mozi.manager.MCSViewState;
import com.alibaba.android.teleconf.mozi.node.LargeScreenNodeSelector;
import com.alibaba.dingtalk.telebase.TelConfInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ConfCreateParams;
import unnamed.ConstantIds;
import unnamed.ViewIds3;

/** The conference created from the start opens its running page, whose top float shows the conference's title over the main video. */
@RunWith(RobolectricTestRunner.class)
public class MoziVideoConfRunningTopFloatFragmentTest {
    private ActivityController<TeleVideoConfActivity> page;
    private IConfSession session;

    @After
    public void tearDown() {
        page.destroy();
        session.terminate(10004);
    }

    private View openRunningConf() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ConfCreateParams params = new ConfCreateParams();
        params.confTitle = "Weekly sync";
        TelConfInterface.getInstance().createConf(launcher, params, null);
        // Idling lets createConf start the running page from the launcher, so
        // getNextStartedActivity returns its intent.
        ShadowLooper.idleMainLooper();
        session = ConfEngine.getInstance().getCurrentConf();
        page = Robolectric.buildActivity(TeleVideoConfActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        return page.get().getWindow().getDecorView();
    }

    @Test
    public void runningConferenceShowsItsTitleOverTheActiveMainVideo() {
        ViewGroup container = openRunningConf().findViewById(ViewIds3.vg_switch_camera_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The title is the container's first child.
        assertEquals("Weekly sync", ((TextView) container.getChildAt(0)).getText().toString());
    }

    /** Drawn, the title's white letters stand out from the page behind them (the main video's dark stage). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTitleStandsOutFromThePageBehindIt() {
        View root = openRunningConf();
        // Exact measure and layout at 720x1440 give every view a size and position, which draw and
        // getLocationInWindow need. The bitmap has the same size, so any window pixel can be read.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1440);
        Bitmap shot = Bitmap.createBitmap(720, 1440, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        TextView title = (TextView) ((ViewGroup) root.findViewById(ViewIds3.vg_switch_camera_container)).getChildAt(0);
        int[] at = new int[2];
        title.getLocationInWindow(at);
        // a corner of the title's box, where no letter is drawn
        int behind = shot.getPixel(at[0] + 1, at[1] + 1);
        int text = title.getCurrentTextColor();
        // Sum of the three channels, from 0 for black to 765 for white.
        int lightness = Color.red(behind) + Color.green(behind) + Color.blue(behind);
        // The text's channel sum must differ from the background's by more than 384, half the
        // range. For example, white text (765) on a background summing to 90 differs by 675 and
        // passes, while the same text on a background of 381 or more fails.
        assertTrue("title " + Integer.toHexString(text) + " on " + Integer.toHexString(behind),
                Math.abs(Color.red(text) + Color.green(text) + Color.blue(text) - lightness) > 3 * 128);
    }

    @Test
    public void theCoverMovesTheFloatDownBelowItsTopPadding() {
        View view = openRunningConf();
        // The padding is read without idling, so the change must come synchronously from this call
        // on the session's view state.
        MCSViewState.getInstance(session).setCoverViewState(true);
        assertEquals(ConstantIds.COVER_TOP_PADDING, view.findViewById(ViewIds3.conf_float_top_root).getPaddingTop());
    }

    @Test
    public void theFloatHidesWhileNoMemberIsOnTheMainScreen() {
        View view = openRunningConf();
        // Setting Screen1's node to null leaves no member on the main screen; both the title
        // container and the chat-state icon must then be gone, again without an idle.
        LargeScreenNodeSelector.getInstance(session).setScreenNode(LargeScreenNodeSelector.Screen.Screen1, null);
        assertEquals(View.GONE, view.findViewById(ViewIds3.vg_switch_camera_container).getVisibility());
        assertEquals(View.GONE, view.findViewById(ViewIds3.iv_chat_state).getVisibility());
    }
}
