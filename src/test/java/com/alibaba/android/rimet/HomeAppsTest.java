/*
 * Checks that apps chosen on the signed-in home open their part's entry, either as a page in the
 * home's app container or as a separate screen, and that a configuration change keeps the chosen
 * app. Tests sign in through SignIn.asUser. They tap through tapTab, the imported finger helper or
 * performClick, and read the current page through content(). The turned-home tests rebuild the
 * launcher through one ActivityController with new qualifiers. Each one then reassigns home to the
 * recreated instance, because configurationChange replaces the activity.
 */
package com.alibaba.android.rimet;

import static com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest.shown;
import static com.alibaba.android.dingtalkim.activities.ChatEmotionPanelTest.finger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalkim.base.fragments.SessionFragment;
import com.alibaba.android.flash.home.tabapp.FlashMinutesHomeContainerFragment;
import com.alibaba.android.user.contact.organization.friendcontact.FriendActivity;
import com.alibaba.dingtalk.telebase.models.BaseTeleEmbeddedFragment;
import com.alibaba.odyssey.fragment.OneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FeatureConfig;
import unnamed.FeatureToggles;

/** The home's apps open their parts' entries: pages in the home's content, or their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeAppsTest {

    /**
     * Finds the tab in the home's tab row by its exact text, clicks it and idles the main looper
     * so the page swap runs. Every child of the row is cast to TextView, and a name with no match
     * fails the test.
     */
    private static void tapTab(LauncherActivity home, String name) {
        ViewGroup row = home.findViewById(R.id.home_tab_row);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (name.equals(((TextView) row.getChildAt(i)).getText().toString())) {
                row.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    /**
     * The page in the home's app container, or null when none is there.
     */
    private static Fragment content(LauncherActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_app_container);
    }

    @Test
    public void eachAppOpensItsPartsEntry() {
        LauncherActivity home = SignIn.asUser("13900000002", "pw");
        // Right after sign-in the home shows the sessions page.
        assertTrue(content(home) instanceof SessionFragment);

        tapTab(home, "Minutes");
        assertTrue(content(home) instanceof FlashMinutesHomeContainerFragment);
        assertEquals("Minutes", home.appTitle.getText().toString());

        // Contacts opens as its own screen rather than in the container, so the started intent is
        // checked instead of content().
        tapTab(home, "Contacts");
        assertEquals(FriendActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The More tab is clicked before the app is opened by its id.
        home.findViewById(R.id.home_tab_more).performClick();
        home.openApp("teleconf");
        assertTrue(content(home) instanceof com.alibaba.dingtalk.telebase.models.BaseTeleEmbeddedFragment);
    }

    /** With no conference running, a finger on the island's "Meeting" entry opens the Meetings app, as More's Meetings does. */
    @Test
    public void theIslandsMeetingEntryOpensMeetings() {
        LauncherActivity home = SignIn.asUser("13900002541", "pw");
        finger(home, shown(home.findViewById(R.id.home_slot_container), "Meeting"));
        assertTrue(content(home) instanceof BaseTeleEmbeddedFragment);
        assertEquals("Meetings", home.appTitle.getText().toString());
    }

    /**
     * The home turned on its side before signing in, then More → Meetings and turned upright, then the Minutes tab and
     * turned again: each turned home keeps the app that was open, and no sign-in page comes back over it.
     */
    @Test
    public void aTurnedHomeKeepsTheOpenApp() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup().visible();
        // Qualifiers are set before configurationChange so the recreated launcher takes them; a
        // leading "+" adds to the current qualifiers, while "port" without it replaces them.
        RuntimeEnvironment.setQualifiers("+land");
        // Sign-in runs on the instance returned by the configuration change; the first launcher
        // object is not used again.
        LauncherActivity home = SignIn.asUser(launcher.configurationChange().visible().get(), "13900002840", "pw");
        finger(home, shown(home.findViewById(R.id.home_tab_more), "More"));
        finger(home, shown(home.homeLayout.moreBottomSheet, "Meetings"));
        RuntimeEnvironment.setQualifiers("port");
        // home is reassigned because configurationChange recreates the activity, and the old
        // reference would still hold the earlier state.
        home = launcher.configurationChange().visible().get();
        assertTrue(content(home) instanceof BaseTeleEmbeddedFragment);
        // The open app's name is read from homeLayout.currentApp, which must survive the
        // recreation.
        assertEquals("Meetings", home.homeLayout.currentApp.getName());

        finger(home, shown(home.findViewById(R.id.home_tab_row), "Minutes"));
        RuntimeEnvironment.setQualifiers("+land");
        home = launcher.configurationChange().visible().get();
        assertTrue(content(home) instanceof FlashMinutesHomeContainerFragment);
        assertEquals("Minutes", home.homeLayout.currentApp.getName());
    }

    /** With the One entry's switch, One opened by a finger on its disc and the home turned twice: One shows again, and the home holds one One page. */
    @Test
    public void aTurnedHomeShowsItsOneOnePageAgain() {
        // The switch is pushed before the launcher is built so the entry shows; the finally block
        // turns it off in both switch stores so later tests start without it.
        RunApp.pushSwitches("home_odyssey_entry");
        try {
            ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup().visible();
            LauncherActivity home = SignIn.asUser(launcher.get(), "13900003100", "pw");
            // The first tap brings up a dialog whose positive button is accepted; only the second
            // tap on the same entry opens One.
            finger(home, home.findViewById(R.id.home_entry_old));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            finger(home, home.findViewById(R.id.home_entry_old));
            RuntimeEnvironment.setQualifiers("+land");
            // Two configuration changes in a row, landscape then portrait; only the second result
            // is kept.
            launcher.configurationChange().visible();
            RuntimeEnvironment.setQualifiers("port");
            home = launcher.configurationChange().visible().get();
            ShadowLooper.idleMainLooper();
            shown(home.homeLayout.odysseyContainer, "Work");
            // Counting OneFragment instances catches a recreation that adds a second One page
            // instead of restoring the first, so the expected count is 1.
            assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OneFragment).count());
        } finally {
            FeatureConfig.SWITCHES.remove("home_odyssey_entry");
            FeatureToggles.getInstance().setEnabled("home_odyssey_entry", false);
        }
    }
}
