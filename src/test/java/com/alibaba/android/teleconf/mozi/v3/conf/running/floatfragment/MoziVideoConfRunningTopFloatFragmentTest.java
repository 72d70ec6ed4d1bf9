package com.alibaba.android.teleconf.mozi.v3.conf.running.floatfragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.MemberNode;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.teleconf.mozi.node.LargeScreenNodeSelector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConfCreateNavigator;
import unnamed.ModuleManager;
import unnamed.ViewIds3;

/** Reopening the running conference shows its top float with the conference's title over the main video. */
@RunWith(RobolectricTestRunner.class)
public class MoziVideoConfRunningTopFloatFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConfInfo info = new ConfInfo("1");
    private final ConfMember speaker = new ConfMember();
    private final IConfSession session = new IConfSession() {
        private final ValueExtension ext = new ValueExtension();
        public boolean isMicOpen() { return false; }
        public ValueExtension getLocalExtension() { return ext; }
        public ConfInfo getConfInfo() { return info; }
        public ConfState getState() { return ConfState.Running; }
    };

    private org.robolectric.android.controller.ActivityController<TeleVideoConfActivity> page;

    @After
    public void tearDown() {
        page.destroy();
        ModuleManager.getInstance().unregister(ConfEngine.class);
    }

    private View openRunningConf() {
        info.confInfoModel = new MoziConfInfoModel();
        info.confInfoModel.title = "Weekly sync";
        ModuleManager.getInstance().register(ConfEngine.class, new ConfEngine() {
            @Override
            public IConfSession getCurrentConf() {
                return session;
            }
        });
        ConfCreateNavigator.getInstance().navToCurrentConf(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        page = Robolectric.buildActivity(TeleVideoConfActivity.class, intent).setup();
        return page.get().getWindow().getDecorView();
    }

    @Test
    public void runningConferenceShowsItsTitleOverTheActiveMainVideo() {
        speaker.setAttendState(ConfMember.AttendState.Active);
        LargeScreenNodeSelector.getInstance(session).setScreenNode(LargeScreenNodeSelector.Screen.Screen1, new MemberNode(speaker));
        ViewGroup container = openRunningConf().findViewById(ViewIds3.vg_switch_camera_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Weekly sync", ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void theFloatHidesWhileNoMemberIsActiveOnTheMainScreen() {
        View page = openRunningConf();
        assertEquals(View.GONE, page.findViewById(ViewIds3.vg_switch_camera_container).getVisibility());
        assertEquals(View.GONE, page.findViewById(ViewIds3.iv_chat_state).getVisibility());
    }
}
