/*
 * Drives the organisation management page through Robolectric. A shared helper creates an
 * organisation, signs its member in, walks from the organisations list to the manage page, and
 * lays out that page's list so its rows exist as child views. The tests count and read those rows,
 * seed the plan server before opening the page to check the banner, and call the more-settings
 * action directly, first without and then with loaded permission info. The after-hook resets
 * sign-in state held in singletons so it does not carry into the next test.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Intent;

import com.alibaba.android.dingtalk.userbase.model.OrgAdminPermissionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgManageInfoObject;
import com.alibaba.android.user.contact.orgmanager.plugin.ManageMoreAction;
import com.alibaba.android.user.idl.services.DpPlanIService;
import com.laiwang.idl.server.DpPlanServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ServiceLocator2;

@RunWith(RobolectricTestRunner.class)
public class OrgManagePluginJobTest {

    @org.junit.After
    public void signOut() {
        // Clears the profile extension and current uid kept by the userbase singletons; the other
        // test classes here reset the same state the same way.
        com.alibaba.android.dingtalk.userbase.UserProfileStore.getInstance().setProfileExtension(null);
        com.alibaba.android.dingtalk.userbase.UserContext.getInstance().setCurrentUid(0L);
    }

    /** The admin of Acme signs in from the start: "Manage" on Acme in "my organisations". */
    static RecyclerView openManagePage() {
        // The number given to the new organisation is the one used to sign in on the next line, so
        // the signed-in user belongs to the organisation the page will manage.
        Members.contacts().createOrg("Acme", Members.user("13800000042"), "Lin");
        com.alibaba.android.rimet.LauncherActivity home = com.alibaba.android.rimet.SignIn.asUser("13800000042", "secret");
        // Robolectric does not run the started activity by itself. The intent is taken from the
        // home activity's shadow and built with setup(), which moves the activity through create,
        // start and resume.
        home.startActivity(new Intent(home, com.alibaba.android.user.profile.v2.MyOrgsActivity.class));
        com.alibaba.android.user.profile.v2.MyOrgsActivity orgs = Robolectric.buildActivity(com.alibaba.android.user.profile.v2.MyOrgsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        android.widget.LinearLayout rows = orgs.findViewById(unnamed.IdRes2.org_info_fragment);
        // Child 3 of the info container is taken to be the new organisation's row. The test
        // therefore depends on that container's child order.
        rows.getChildAt(3).findViewById(unnamed.IdRes2.tv_org_manage).performClick();

        // The manage click started a fragment host; its intent is again read from the previous
        // activity's shadow.
        com.alibaba.android.dingtalkbase.FragmentHostActivity page = Robolectric.buildActivity(com.alibaba.android.dingtalkbase.FragmentHostActivity.class,
                shadowOf(orgs).getNextStartedActivity()).setup().get();
        // The manage fragment sits in the content container, and its list field is read directly
        // instead of through a view lookup.
        RecyclerView list = ((com.alibaba.android.user.contact.orgmanager.OrgManageFragment)
                page.getSupportFragmentManager().findFragmentById(android.R.id.content)).list;
        // RecyclerView only creates and binds child views during layout. Measuring and laying it
        // out at a fixed 480 by 4000 pixels makes getChildAt work, and the height has to fit every
        // row read later, up to index 10.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    @Test
    public void manageOnMyOrganisationOpensItsManagePageWithItsSections() {
        RecyclerView list = openManagePage();
        // banner, certification (two kinds), roles, contacts, invitations, apps, services, ecological, interconnect, others
        assertEquals(11, list.getAdapter().getItemCount());
        // Row 5 is the invitations section, titled "Add members", and row 10 is the last of the 11
        // sections.
        assertEquals("Add members", ((TextView) list.getChildAt(5).findViewById(com.alibaba.android.user.R.id.org_manage_session_title)).getText().toString());
        assertEquals("Others", ((TextView) list.getChildAt(10).findViewById(com.alibaba.android.user.R.id.org_manage_session_title)).getText().toString());
    }

    @Test
    public void theBannerShowsTheContentPlannedForTheOrg() {
        // Acme, the first organisation the contact server makes, is 1001.
        ((DpPlanServer) ServiceLocator2.get(DpPlanIService.class))
                .plan("128", 1001L, "{\"title\":\"Try the team edition\",\"url\":\"https://pages.example/pro\"}");
        // The plan for org 1001 is stored before openManagePage creates the organisation. Idling
        // then runs any main-looper work the plan call queued.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is the banner. It is cast straight to TextView, so it must be a text view showing
        // the planned title.
        View banner = openManagePage().getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Try the team edition", ((TextView) banner).getText().toString());
    }

    @Test
    public void moreSettingsOpenOnlyWithThePermissionTheManagePageLoaded() {
        // A bare Activity is enough to host the action. The constructor gets org id 5 and the
        // name, and the remaining numbers are passed through as they stand.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View button = new View(activity);
        ManageMoreAction more = new ManageMoreAction(activity, 5L, "Acme", 0L, 1, 2);
        // No manage info has been handed over yet, so opening more settings only shows the
        // no-permission toast.
        more.openMoreSetting(button);
        assertEquals(activity.getString(unnamed.StringRes4.dt_manage_org_no_perm_tip), ShadowToast.getTextOfLatestToast());

        OrgManageInfoObject info = new OrgManageInfoObject();
        info.mOrgAdminPermissionObject = new OrgAdminPermissionObject();
        info.mOrgAdminPermissionObject.mMoreSetting = true;
        // After info with mMoreSetting set is handed over, the same call starts the settings page,
        // carrying org id 5 as display_enterprise_oid.
        more.updateOrgManageInfo(info);
        more.openMoreSetting(button);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://qr.dingtalk.com/manager_org_setting.html", opened.getDataString());
        assertEquals(5L, opened.getLongExtra("display_enterprise_oid", 0));
    }
}
