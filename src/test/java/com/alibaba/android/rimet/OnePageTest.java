/*
 * Checks the One page reached from the home's old entry. It must sit in the odyssey container, lay
 * out its pager, agent tabs and web page above the home's bottom panel, and report show and hide
 * events. The entry switch is turned on once for the class and removed from both switch stores
 * afterwards. Taps go through the decor view at the view's on-screen centre, so a view that is
 * hidden or covered is not reached. Events are counted from UtTracker log lines.
 */
package com.alibaba.android.rimet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.odyssey.agent.fragment.AgentWebViewFragment;
import com.alibaba.odyssey.fragment.OneFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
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

    /**
     * Counts UtTracker log lines whose message starts with "event " and the name; a name that is a
     * prefix of another would count both.
     */
    private static long events(String name) {
        return ShadowLog.getLogsForTag("UtTracker").stream().filter(l -> l.msg.startsWith("event " + name)).count();
    }

    /** Taps the view where it shows in the window, as a finger does: a view with nothing on the screen is not hit. */
    private static void tap(LauncherActivity home, int id) {
        Rect shown = new Rect();
        // Fails before tapping when the view has no visible area, rather than sending touches that
        // land on something else.
        assertTrue(home.findViewById(id).getGlobalVisibleRect(shown) && shown.width() > 0);
        long now = SystemClock.uptimeMillis();
        // A down and then an up at the same point and time make a click on whatever view is under
        // that point.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0));
        }
        ShadowLooper.idleMainLooper();
    }

    private static void openOnePage(LauncherActivity home) {
        // the first tap asks for consent, the next one slides to the One page
        tap(home, R.id.home_entry_old);
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        tap(home, R.id.home_entry_old);
        // Two seconds of looper time let the slide to the One page finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /**
     * Bottom edge in window coordinates: the top y from getLocationInWindow plus the height, so a
     * view at y 100 that is 50 high ends at 150.
     */
    private static int bottomInWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }

    @Test
    public void theOnePageShowsItsAgentPageAndTabsAboveTheHomePanelWithAndAfterItsGuide() {
        LauncherActivity home = SignIn.asUser("13900000401", "pw");
        ShadowLooper.idleMainLooper();
        openOnePage(home);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        View pager = home.findViewById(R.id.one_view_pager);
        View tabs = home.findViewById(R.id.one_agent_tab_view);
        // The panel's top is its bottom minus its height, in window coordinates.
        int panelTop = bottomInWindow(home.homeLayout.bottomPanel) - home.homeLayout.bottomPanel.getHeight();
        assertTrue(pager.getHeight() > 0);
        // The tabs must end at or above the panel's top, so the panel does not cover them.
        assertTrue(tabs.getHeight() > 0 && bottomInWindow(tabs) <= panelTop);

        // a tap on each of the guide's two steps closes it
        View step = ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        // Two clicks on the same first child go through the guide's two steps.
        step.performClick();
        step.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(guide.isShowing());
        // The agent page is the resumed AgentWebViewFragment among the One page's children; get()
        // fails the test if none is resumed.
        View page = home.odysseyFragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AgentWebViewFragment && f.isResumed())
                .map(f -> (View) ((AgentWebViewFragment) f).getWebView()).findFirst().get();
        // The web view must have a size and must end within the pager.
        assertTrue(page.getWidth() > 0 && page.getHeight() > 0 && bottomInWindow(page) <= bottomInWindow(pager));
        assertTrue(bottomInWindow(tabs) <= panelTop);
    }

    @Test
    public void theOneEntryShowsTheOnePageAndTheHomeTellsItWhenItIsShownAndLeft() {
        LauncherActivity home = SignIn.asUser("13900000003", "pw");
        ShadowLooper.idleMainLooper();
        assertTrue(home.odysseyFragment instanceof OneFragment);
        // The One page's view is already attached in the odyssey container after sign-in, before
        // the entry is tapped.
        assertSame(home.homeLayout.odysseyContainer, home.odysseyFragment.getView().getParent());

        openOnePage(home);
        assertTrue(home.homeLayout.isOdysseyShown);
        assertEquals(View.VISIBLE, home.homeLayout.odysseyContainer.getVisibility());
        // Exactly one show event is expected; a second would mean the page was reported shown
        // twice.
        assertEquals(1, events("ding_one_agent_page_show"));

        // Going back to the home must report exactly one hide event.
        home.homeLayout.switchToHome();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, events("ding_one_agent_page_hide"));
    }
}
