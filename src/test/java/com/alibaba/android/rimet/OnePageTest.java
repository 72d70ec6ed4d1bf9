package com.alibaba.android.rimet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.odyssey.fragment.OneFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.FeatureConfig;
import unnamed.FeatureToggles;

/** The home's "One" entry slides to the One page, which the home put in its odyssey container and tells when it is shown and left. */
@RunWith(RobolectricTestRunner.class)
public class OnePageTest {

    /** The One entry shows only with its switch, pushed as the README's start does before the program starts. */
    @BeforeClass
    public static void entrySwitchOn() {
        RunApp.pushSwitches("home_odyssey_entry");
    }

    @AfterClass
    public static void entrySwitchOff() {
        FeatureConfig.SWITCHES.remove("home_odyssey_entry");
        FeatureToggles.getInstance().setEnabled("home_odyssey_entry", false);
    }

    private static long events(String name) {
        return ShadowLog.getLogsForTag("UtTracker").stream().filter(l -> l.msg.startsWith("event " + name)).count();
    }

    /** Taps the view where it shows in the window, as a finger does: a view with nothing on the screen is not hit. */
    private static void tap(LauncherActivity home, int id) {
        Rect shown = new Rect();
        assertTrue(home.findViewById(id).getGlobalVisibleRect(shown) && shown.width() > 0);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0));
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theOneEntryShowsTheOnePageAndTheHomeTellsItWhenItIsShownAndLeft() {
        LauncherActivity home = SignIn.asUser("13900000003", "pw");
        ShadowLooper.idleMainLooper();
        assertTrue(home.odysseyFragment instanceof OneFragment);
        assertSame(home.homeLayout.odysseyContainer, home.odysseyFragment.getView().getParent());

        // the first tap asks for consent, the next one slides to the One page
        tap(home, R.id.home_entry_old);
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        tap(home, R.id.home_entry_old);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(home.homeLayout.isOdysseyShown);
        assertEquals(View.VISIBLE, home.homeLayout.odysseyContainer.getVisibility());
        assertEquals(1, events("ding_one_agent_page_show"));

        home.homeLayout.switchToHome();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, events("ding_one_agent_page_hide"));
    }
}
