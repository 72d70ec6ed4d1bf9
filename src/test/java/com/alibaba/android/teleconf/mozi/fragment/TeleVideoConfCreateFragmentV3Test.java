package com.alibaba.android.teleconf.mozi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfCreateNavigator;
import unnamed.RingtoneStringIds;
import unnamed.ViewIds3;

/** The create page opens from the navigator's create route; starting it creates the conference on the engine and opens it running. */
@RunWith(RobolectricTestRunner.class)
public class TeleVideoConfCreateFragmentV3Test {
    private LauncherActivity launcher;
    private final List<ActivityController<TeleVideoConfActivity>> pages = new ArrayList<>();

    @Before
    public void startApp() {
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        for (ActivityController<TeleVideoConfActivity> page : pages) {
            page.destroy();
        }
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        if (session != null) {
            session.terminate(10004);
        }
    }

    private TeleVideoConfActivity open(Intent intent) {
        ActivityController<TeleVideoConfActivity> page = Robolectric.buildActivity(TeleVideoConfActivity.class, intent).setup();
        pages.add(page);
        shadowOf(Looper.getMainLooper()).idle();
        return page.get();
    }

    private TeleVideoConfActivity openCreatePage() {
        ConfCreateNavigator.getInstance().navToCreateVideoConf(launcher, "home");
        return open(shadowOf(launcher).getNextStartedActivity());
    }

    private void start(TeleVideoConfActivity activity, String title) {
        ViewGroup titleHost = activity.findViewById(ViewIds3.create_conf_title_host);
        ((EditText) titleHost.getChildAt(0)).setText(title);
        activity.findViewById(ViewIds3.create_conf_start_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void startingTheCreatePageCreatesTheConferenceAndOpensItRunning() {
        TeleVideoConfActivity activity = openCreatePage();
        start(activity, "Weekly sync");
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        assertEquals("Weekly sync", session.getConfInfo().confTitle);
        assertTrue(activity.isFinishing());
        TeleVideoConfActivity running = open(shadowOf(activity).getNextStartedActivity());
        assertTrue(shows(running.getWindow().getDecorView(), "Weekly sync"));
    }

    @Test
    public void aTitleOfOnlySpacesIsRefused() {
        TeleVideoConfActivity activity = openCreatePage();
        start(activity, "   ");
        assertEquals(launcher.getString(RingtoneStringIds.dt_calendar_input_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ConfEngine.getInstance().getCurrentConf());
    }
}
