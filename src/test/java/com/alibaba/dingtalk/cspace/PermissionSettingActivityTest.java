/*
 * Robolectric tests for a document's permission page. A signed-in user's organisation is filled
 * with two colleagues through ContactServer. The members page is opened for one space and file,
 * and the permission page is reached from its manage menu item. The helper open launches a screen
 * from another, pick drives the contact picker a page started, and rows polls the permission list
 * until its texts are drawn. Each step reads the next started activity of the screen before it, so
 * a launch must come just before its builder runs. A second test checks that an empty intent
 * finishes the page.
 */
package com.alibaba.dingtalk.cspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.user.contact.activities.ContactPickerActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.dingtalk.cspace.functions.members.SpaceMembersActivity;
import com.alibaba.dingtalk.cspace.functions.permission.PermissionSettingActivity;
import com.laiwang.idl.cspace.SpaceAclServer;
import com.laiwang.idl.server.ContactServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator2;

@RunWith(RobolectricTestRunner.class)
public class PermissionSettingActivityTest {

    /**
     * Starts the screen from the given activity with the extras copied in, then builds it from the
     * intent Robolectric recorded as next started, so the extras arrive as a real launch would
     * pass them; setup runs create, start and resume, and visible attaches the window so views can
     * be laid out.
     */
    private static <T extends Activity> T open(Activity from, Class<T> screen, Intent extras) {
        from.startActivity(new Intent(from, screen).putExtras(extras));
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().visible().get();
    }

    /** The doc's permission page lists its collaborators; "Add" opens the member picker and the one picked is kept with the doc's permissions. */
    @Test
    public void membersPageOpensTheDocsPermissions_andAPickedUserIsAdded() throws InterruptedException {
        // The uid this sign-in sets is read back below as the creator passed to createOrg.
        LauncherActivity home = SignIn.asUser("13900000381", "pw");
        // The cast to ContactServer gives access to createOrg and joinOrg, which seed the contacts
        // the picker shows.
        ContactServer contacts = (ContactServer) ServiceLocator2.getService(ContactIService.class);
        long acme = contacts.createOrg("Acme", UserContext.getInstance().getCurrentUid(), "Ann");
        // Bo joins before Cy; the picks below rely on Bo at index 0 and Cy at index 1 in the
        // picker.
        contacts.joinOrg(acme, 43L, "Bo");
        contacts.joinOrg(acme, 44L, "Cy");
        // These space and file ids are the keys SpaceAclServer is later queried with, so its
        // member check concerns this same document.
        SpaceMembersActivity members = open(home, SpaceMembersActivity.class,
                new Intent().putExtra("key_space_id", "perm-space").putExtra("key_file_id", "f9"));
        // Bo joins the doc on its members page
        shadowOf(members).clickMenuItem(R.id.space_members_add);
        // Index 0 picks Bo, so the permission page opened next starts with one row.
        pick(members, 0);
        // The manage item launches the permission page; the builder below takes the intent the
        // members page recorded.
        shadowOf(members).clickMenuItem(R.id.space_members_manage);
        PermissionSettingActivity activity = Robolectric.buildActivity(PermissionSettingActivity.class,
                shadowOf(members).getNextStartedActivity()).setup().visible().get();
        // The fragment's root view is the ListView itself, hence the cast.
        ListView list = (ListView) activity.permissionFragment.getView();
        // rows waits for the nick lookup, so the row reads as a name with its role.
        assertEquals("[Bo (member)]", rows(list));

        // Add on the permission page opens a fresh picker; this time index 1 selects Cy.
        shadowOf(activity).clickMenuItem(R.id.space_members_add);
        pick(activity, 1);
        // Members come back as arrays whose first slot is the name; the first entry for this space
        // and file is expected to be Cy, the one just picked.
        assertEquals("Cy", SpaceAclServer.getInstance().getMembers("perm-space", "f9").get(0)[0]);
        // The same list object now shows both rows, so the page refreshes in place after the pick.
        assertEquals("[Bo (member), Cy (member)]", rows(list));
        // Resets the current uid to 0 so the signed-in user does not carry over into later tests.
        UserContext.getInstance().setCurrentUid(0L);
    }

    /** Picks the contact at index in the picker the page opened, and confirms. */
    private static void pick(Activity from, int index) {
        // Built from the intent the page started last; only setup is run, since the picker's list
        // is driven directly.
        ContactPickerActivity picker = Robolectric.buildActivity(ContactPickerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Checks the row on the ListView as a tap would, without going through the adapter.
        picker.listView.setItemChecked(index, true);
        // Menu item id 1 is the picker's confirm action.
        shadowOf(picker).clickMenuItem(1);
        // Runs the main looper's queued work so the opening page has handled the pick before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The rows drawn on the page, once the members' nicks are known (looked up on a worker thread). */
    private static String rows(ListView list) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        // Polls up to 100 times, 20 ms apart (about two seconds), while nothing is drawn yet or
        // any row still holds a digit, taken as a member still shown by numeric id rather than
        // nick; for example [43 (member)] keeps looping while [Bo (member)] ends it.
        for (int i = 0; i < 100 && (texts.isEmpty() || texts.toString().matches(".*\\d.*")); i++) {
            // Sleeping gives the worker thread time to finish the lookup, and idling the main
            // looper then runs the UI update it posted.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            // The list is measured and laid out by hand at 720 by 1200 so it builds child rows for
            // the adapter's current data before they are read.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1200);
            // Cleared on each pass so only the latest layout's rows are returned.
            texts.clear();
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView row = (TextView) list.getChildAt(c);
                // Each row must be shown and have a non-zero height, so rows are checked as drawn,
                // not merely present in the adapter.
                assertTrue(row.isShown() && row.getHeight() > 0);
                texts.add(row.getText().toString());
            }
        }
        // List.toString gives the bracketed, comma-separated form the assertions compare, e.g. [Bo
        // (member), Cy (member)].
        return texts.toString();
    }

    @Test
    public void startWithoutArgsFinishes() {
        // With no space or file id in the intent, the permission page is expected to finish during
        // setup.
        Activity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertTrue(open(home, PermissionSettingActivity.class, new Intent()).isFinishing());
    }
}
