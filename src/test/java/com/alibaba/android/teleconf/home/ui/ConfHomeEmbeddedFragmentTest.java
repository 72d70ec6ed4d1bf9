/*
 * Exercises the Meetings home opened from the launcher's more sheet. Its ongoing row returns to
 * the running page and left conferences appear in its history. A rejoin from history must not show
 * an unanswering callee as present, and a deleted record must stay gone. Helpers create a
 * conference through the telephony-conference interface, leave it and poll until the engine drops
 * it, and test for shown text after idling the main looper. After every test, teardown destroys
 * the page, ends any current session and clears the conference info cache, so no state carries
 * over.
 */
package com.alibaba.android.teleconf.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivityTest;
import com.alibaba.android.teleconf.mozi.v3.view.MoziMemberListItemView;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.user.idl.services.ContactIService;
import com.laiwang.idl.server.ContactServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import unnamed.ConfCreateParams;
import unnamed.ConfInfoHelper;
import unnamed.ServiceLocator2;

/** The Meetings home, opened from the home's "more" sheet: its ongoing row goes back to the conference, its history lists the conferences left. */
@RunWith(RobolectricTestRunner.class)
public class ConfHomeEmbeddedFragmentTest {
    /**
     * Set only by tests that build the running page, so teardown can destroy it; a fresh test
     * instance leaves it null.
     */
    private ActivityController<TeleVideoConfActivity> page;

    @After
    public void tearDown() {
        if (page != null) {
            page.destroy();
        }
        // The engine is a singleton, so a session left open would show up in the next test's
        // ongoing row or history.
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        if (session != null) {
            session.terminate(10004);
        }
        ConfInfoHelper.clearConfInfoCache();
    }

    private static void openMeetings(LauncherActivity home) {
        // The more tab is clicked only while its sheet is hidden, so repeated calls do not click
        // it again when it already shows.
        if (!home.homeLayout.moreBottomSheet.isShowing()) {
            home.findViewById(R.id.home_tab_more).performClick();
        }
        home.openApp("teleconf");
        ShadowLooper.idleMainLooper();
    }

    /** Creates the conference as the plugin's callers do; its running page is left for the home. */
    private static IConfSession create(LauncherActivity home, String title) {
        ConfCreateParams params = new ConfCreateParams();
        params.confTitle = title;
        TelConfInterface.getInstance().createConf(home, params, null);
        ShadowLooper.idleMainLooper();
        // The running page's intent is consumed and never built, so the conference runs with the
        // home in front.
        shadowOf(home).getNextStartedActivity();
        return ConfEngine.getInstance().getCurrentConf();
    }

    /** Leaves the conference and waits until it is gone. */
    private static void leave(IConfSession session) throws InterruptedException {
        session.leave();
        // Waits at most 100 rounds of 20 ms, about two seconds, idling the looper so posted leave
        // work runs; it returns even if the session is still present.
        for (int i = 0; i < 100 && ConfEngine.getInstance().getCurrentConf() != null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static boolean shows(Activity activity, String text) {
        ShadowLooper.idleMainLooper();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any view whose text contains the query, ignoring case, and
        // only views actually shown count.
        return found.stream().anyMatch(View::isShown);
    }

    @Test
    public void theOngoingRowGoesBackToTheRunningConference() {
        LauncherActivity home = SignIn.asUser("13900000355", "pw");
        IConfSession session = create(home, "Weekly sync");
        openMeetings(home);
        assertTrue(shows(home, "Ongoing"));

        // Tapping the ongoing row must start the running conference page again, which is checked
        // by class before the page is built.
        SignIn.tap(home, "Weekly sync");
        Intent back = shadowOf(home).getNextStartedActivity();
        assertEquals(TeleVideoConfActivity.class.getName(), back.getComponent().getClassName());
        page = Robolectric.buildActivity(TeleVideoConfActivity.class, back).setup();
        ShadowLooper.idleMainLooper();
        // The engine still holds the same session object, so the page reattached instead of
        // starting another conference.
        assertEquals(session, ConfEngine.getInstance().getCurrentConf());
        assertTrue(shows(page.get(), "Weekly sync"));
    }

    @Test
    public void aConferenceLeftIsListedInTheHistory() throws InterruptedException {
        LauncherActivity home = SignIn.asUser("13900000356", "pw");
        openMeetings(home);
        // Checked before creating, so the later positive result comes from the left conference and
        // not from leftover data.
        assertFalse(shows(home, "Retro"));
        leave(create(home, "Retro"));

        openMeetings(home);
        // Reopening Meetings reloads the list: the left conference is in history and no ongoing
        // row remains.
        assertTrue(shows(home, "Retro"));
        assertFalse(shows(home, "Ongoing"));
    }

    /** A callee who never answered is not shown as present once the host rejoins the conference from the history. */
    @Test
    public void aCalleeWhoNeverAnsweredIsNotShownPresentOnARejoin() throws Exception {
        LauncherActivity home = SignIn.asUser("13900001061", "pw");
        ContactServer contacts = (ContactServer) ServiceLocator2.getService(ContactIService.class);
        // Creates an org with the signed-in user and adds member 4771 under the display name
        // searched for below.
        contacts.joinOrg(contacts.createOrg("Acme", UserContext.getInstance().getCurrentUid(), "Ann"), 4771, "Kim");
        ConfCreateParams params = new ConfCreateParams();
        params.confTitle = "Ops review";
        // The callee is invited but never answers; another account joins on the server, so the
        // conference outlives the host leaving.
        params.calleeList.add(4771L);
        TelConfInterface.getInstance().createConf(home, params, null);
        ShadowLooper.idleMainLooper();
        shadowOf(home).getNextStartedActivity();
        TeleVideoConfActivityTest.joinsOnTheServer(ConfEngine.getInstance().getCurrentConf().getConfId(), "13900002625");
        leave(ConfEngine.getInstance().getCurrentConf());

        openMeetings(home);
        SignIn.tap(home, "Ops review");
        page = Robolectric.buildActivity(TeleVideoConfActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The member list fills asynchronously; shows() idles the looper each round while this
        // polls for about two seconds for the callee's name.
        for (int i = 0; i < 100 && !shows(page.get(), "Kim"); i++) {
            Thread.sleep(20);
        }
        // her row shows no mic or camera, as a member in the conference's does
        ArrayList<View> found = new ArrayList<>();
        page.get().getWindow().getDecorView().findViewsWithText(found, "Kim", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs from the matched text view to its enclosing member row, so only that row's labels
        // are searched.
        while (!(row instanceof MoziMemberListItemView)) {
            row = (View) row.getParent();
        }
        found.clear();
        // Both searches add to the same list, and "Mic" also matches longer labels containing it;
        // none of the matches may be shown.
        row.findViewsWithText(found, "Mic", View.FIND_VIEWS_WITH_TEXT);
        row.findViewsWithText(found, "Camera off", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.stream().noneMatch(View::isShown));
    }

    /** A past conference deleted by a long press and OK is not listed when Meetings is opened again. */
    @Test
    public void aDeletedRecordIsNotListedAgain() throws InterruptedException {
        LauncherActivity home = SignIn.asUser("13900000980", "pw");
        // Two conferences are left, so after one is deleted the list still has a row that proves
        // the reload worked.
        leave(create(home, "Postmortem"));
        leave(create(home, "Kickoff"));
        openMeetings(home);
        assertTrue(shows(home, "Postmortem"));

        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, "Postmortem", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs to the RecyclerView's direct child, the item view that receives the long press.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // performLongClick returns true only when a listener handled it, and that listener opens
        // the confirm dialog whose positive button deletes the record.
        assertTrue(row.performLongClick());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row must vanish at once, and reopening Meetings must not bring it back, so the
        // deletion was stored and not only hidden.
        assertFalse(shows(home, "Postmortem"));

        openMeetings(home);
        assertTrue(shows(home, "Kickoff"));
        assertFalse(shows(home, "Postmortem"));
    }
}
