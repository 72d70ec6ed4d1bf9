package com.alibaba.android.teleconf.mozi.v3.conf.running.floatfragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.teleconf.mozi.node.LargeScreenNodeSelector;
import com.alibaba.dingtalk.telebase.TelConfInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ConfCreateParams;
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
        assertEquals("Weekly sync", ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void theFloatHidesWhileNoMemberIsOnTheMainScreen() {
        View view = openRunningConf();
        LargeScreenNodeSelector.getInstance(session).setScreenNode(LargeScreenNodeSelector.Screen.Screen1, null);
        assertEquals(View.GONE, view.findViewById(ViewIds3.vg_switch_camera_container).getVisibility());
        assertEquals(View.GONE, view.findViewById(ViewIds3.iv_chat_state).getVisibility());
    }
}
