/*
 * Tests the organisation list and the organisation profile pages for a user signed in against the
 * contact server from ServiceLocator2. startSignedIn seeds a user and two organisations, then
 * signs in through SignIn.asUser. open starts a page from another activity and builds it from the
 * intent the shadow recorded. The first test walks from the list to an organisation profile,
 * leaves it through QuitOrgActivity and reopens the list. The second gives an organisation a
 * department list and parcels the intent that opens its profile.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.user.contact.activities.QuitOrgActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.profile.v2.MyOrgsActivity;
import com.alibaba.android.user.profile.v2.OrganizationProfileActivity;
import com.laiwang.idl.server.ContactServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.IdRes2;
import unnamed.ServiceLocator2;

/** The signed-in user's organisations and profile, answered by the contact server the start registered. */
@RunWith(RobolectricTestRunner.class)
public class MyOrgsJobTest {

    /**
     * Both the profile extension and the current uid are process-wide, so both are reset;
     * otherwise the next test would begin signed in as this user.
     */
    @After
    public void signOut() {
        UserProfileStore.getInstance().setProfileExtension(null);
        UserContext.getInstance().setCurrentUid(0L);
    }

    /** The contact server knows Acme (Ann's) and Globex (she joined it); Ann signs in from the start. */
    private static Activity startSignedIn() {
        // Members.user returns the uid the contact server handed back for this mobile. The sign-in
        // below uses the same number, so it lands on this uid.
        long ann = Members.user("13800000042");
        ContactServer server = Members.contacts();
        server.createOrg("Acme", ann, "Ann Lee");
        // Globex is created with owner uid 99, so Ann only joins it, while she creates Acme
        // herself. The manage-label checks on rows 3 and 4 below depend on that difference.
        server.joinOrg(server.createOrg("Globex", 99L, "Bob"), ann, "Ann");
        return SignIn.asUser("13800000042", "secret");
    }

    /**
     * Robolectric records started intents instead of launching them. The page is therefore built
     * from the recorded intent, so it gets the extras a real launch would carry.
     */
    private static <T extends Activity> T open(Activity from, Class<T> page) {
        from.startActivity(new Intent(from, page));
        return Robolectric.buildActivity(page, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * Reads the cell_title text of the child at index. A child without that id makes findViewById
     * return null, and the call then throws a NullPointerException.
     */
    private static String title(LinearLayout container, int index) {
        return ((TextView) container.getChildAt(index).findViewById(IdRes2.cell_title)).getText().toString();
    }

    @Test
    public void myOrganisationsAreListedUnderTheMainOneAndOneCanBeLeftFromItsProfile() {
        MyOrgsActivity orgs = open(startSignedIn(), MyOrgsActivity.class);
        LinearLayout container = orgs.findViewById(IdRes2.org_info_fragment);

        // Main-org row, its head, then "All organisations" and one row per organisation.
        assertFalse(orgs.isFinishing());
        // Acme appears both at index 0 and at index 3, so the main organisation also keeps its own
        // row in the full list.
        assertEquals("Acme", title(container, 0));
        assertEquals("Acme", title(container, 3));
        assertEquals("Globex", title(container, 4));
        assertEquals(View.VISIBLE, container.getChildAt(3).findViewById(IdRes2.tv_org_manage).getVisibility());
        assertEquals(View.GONE, container.getChildAt(4).findViewById(IdRes2.tv_org_manage).getVisibility());

        container.getChildAt(3).performClick();
        OrganizationProfileActivity acme = Robolectric.buildActivity(OrganizationProfileActivity.class,
                shadowOf(orgs).getNextStartedActivity()).setup().get();
        assertEquals("Acme", ((TextView) acme.findViewById(IdRes2.tv_org_display_name)).getText().toString());
        // The first item holds the nick Ann was given when she created Acme, "Ann Lee", not her
        // Globex nick "Ann".
        assertEquals("Ann Lee", acme.itemList.get(0).mContent);

        // an admin leaves through the page that asks why
        acme.findViewById(IdRes2.tv_dissolution_team).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the confirm dialog, so the quit page intent is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        QuitOrgActivity quit = Robolectric.buildActivity(QuitOrgActivity.class, shadowOf(acme).getNextStartedActivity()).setup().get();
        quit.findViewById(IdRes2.rl_reason3).performClick();
        quit.confirmButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving finishes both the quit page and the profile page that opened it.
        assertTrue(quit.isFinishing());
        assertTrue(acme.isFinishing());

        // back on the list, only Globex is left, and no organisation is the main one
        MyOrgsActivity again = Robolectric.buildActivity(MyOrgsActivity.class).setup().get();
        container = again.findViewById(IdRes2.org_info_fragment);
        // The four children are the main row, its head, the list label and Globex's row. The count
        // drops from five because Acme's row is gone.
        assertEquals(4, container.getChildCount());
        assertEquals("Globex", title(container, 3));
    }

    @Test
    public void anOrganisationWithDepartmentsCanBeOpened() {
        // joinOrg returns the membership object, and its deptList gets one empty department. This
        // membership is in an Acme owned by uid 99, so Ann is not its creator here.
        Members.contacts().joinOrg(Members.contacts().createOrg("Acme", 99L, "Bob"), Members.user("13800000042"), "Ann")
                .deptList = java.util.Collections.singletonList(new OrgDeptObject());
        MyOrgsActivity orgs = open(SignIn.asUser("13800000042", "secret"), MyOrgsActivity.class);
        LinearLayout container = orgs.findViewById(IdRes2.org_info_fragment);
        // The last child is the row of the last listed organisation, which the department list was
        // attached to.
        container.getChildAt(container.getChildCount() - 1).performClick();
        // the system parcels the intent on its way to the profile page
        shadowOf(orgs).getNextStartedActivity().writeToParcel(Parcel.obtain(), 0);
    }
}
