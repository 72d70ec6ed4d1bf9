/*
 * Robolectric tests for a document's members page. The main test signs in as uid 42, seeds an
 * organisation with one colleague through ContactServer and checks the empty state. It then adds
 * the colleague through the contact picker and reopens the page for the same space and file to see
 * the member kept. open launches the page from a fresh home activity and builds it from the
 * recorded intent, and signOut resets the uid after each test. An intent without the space and
 * file extras makes the page finish.
 */
package com.alibaba.dingtalk.cspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.user.contact.activities.ContactPickerActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.R;
import com.alibaba.dingtalk.cspace.functions.members.SpaceMembersActivity;
import com.alibaba.dingtalk.cspace.functions.members.SpaceMembersFragment;
import com.laiwang.idl.server.ContactServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ResourceIds;
import unnamed.ServiceLocator2;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class SpaceMembersTest {

    /**
     * A new home activity per call means each open reads the started intent from a fresh shadow,
     * so an earlier launch cannot be picked up instead.
     */
    private SpaceMembersActivity open(Intent extras) {
        Activity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        home.startActivity(new Intent(home, SpaceMembersActivity.class).putExtras(extras));
        return Robolectric.buildActivity(SpaceMembersActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
    }

    @After
    public void signOut() {
        UserContext.getInstance().setCurrentUid(0L);
    }

    @Test
    public void collaboratorPicked_isAddedToTheDoc() {
        // Built and dropped: only its setup is needed before the uid and contacts are set.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        UserContext.getInstance().setCurrentUid(42L);
        ContactServer contacts = (ContactServer) ServiceLocator2.getService(ContactIService.class);
        // Ann, uid 42, creates the organisation and Bo, uid 43, joins it; Bo is then item 0 in the
        // picker.
        contacts.joinOrg(contacts.createOrg("Acme", 42L, "Ann"), 43L, "Bo");
        SpaceMembersActivity a = open(new Intent().putExtra("key_space_id", "s1").putExtra("key_file_id", "plan"));
        SpaceMembersFragment f = a.membersFragment;
        // Before any member is added the empty layout is visible with its tip text.
        assertEquals("Permissions", a.getTitle().toString());
        assertEquals(View.VISIBLE, f.rootView.findViewById(ResourceIds.layout_empty).getVisibility());
        assertEquals("No collaborators yet", ((TextView) f.rootView.findViewById(ViewIds.tv_empty_tip)).getText().toString());

        // "Add" opens the contact picker; a colleague picked there joins the doc
        shadowOf(a).clickMenuItem(R.id.space_members_add);
        // Built from the intent the page recorded when Add was clicked.
        ContactPickerActivity picker = Robolectric.buildActivity(ContactPickerActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("Bo", picker.listView.getAdapter().getItem(0));
        picker.listView.setItemChecked(0, true);
        // Menu item 1 confirms the checked contact; idling the main looper lets the members page
        // handle the result before the count is read.
        shadowOf(picker).clickMenuItem(1);
        ShadowLooper.idleMainLooper();
        // The fragment's adapter holds plain names, one per member.
        assertEquals(1, f.listView.getAdapter().getCount());
        assertEquals("Bo", f.listView.getAdapter().getItem(0));

        // a second visit lists the kept collaborator
        a.finish();
        SpaceMembersActivity again = open(new Intent().putExtra("key_space_id", "s1").putExtra("key_file_id", "plan"));
        assertEquals(1, again.membersFragment.listView.getAdapter().getCount());
        // Back press is expected to finish the page.
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void withoutItsEntryThePageCloses() {
        // An empty intent lacks key_space_id and key_file_id, and the page finishes during setup.
        assertTrue(open(new Intent()).isFinishing());
    }
}
