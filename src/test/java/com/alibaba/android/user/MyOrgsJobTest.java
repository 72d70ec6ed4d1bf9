package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.user.profile.v2.MyOrgsActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.IdRes2;

@RunWith(RobolectricTestRunner.class)
public class MyOrgsJobTest {

    @After
    public void signOut() {
        UserProfileStore.getInstance().setProfileExtension(null);
    }

    private static OrgEmployeeExtensionObject org(long id, String name, boolean main, boolean admin) {
        OrgEmployeeExtensionObject employee = new OrgEmployeeExtensionObject();
        employee.orgId = id;
        employee.isMainOrg = main;
        employee.isAdmin = admin;
        employee.orgDetail = new OrgInfoObject();
        employee.orgDetail.orgId = id;
        employee.orgDetail.orgName = name;
        return employee;
    }

    private MyOrgsActivity open(OrgEmployeeExtensionObject... orgs) {
        UserProfileExtensionObject me = new UserProfileExtensionObject();
        me.uid = 42L;
        me.orgEmployees = new ArrayList<>(java.util.Arrays.asList(orgs));
        UserProfileStore.getInstance().setProfileExtension(me);
        return Robolectric.buildActivity(MyOrgsActivity.class).setup().get();
    }

    private static String title(LinearLayout container, int index) {
        return ((TextView) container.getChildAt(index).findViewById(IdRes2.cell_title)).getText().toString();
    }

    @Test
    public void theOrganisationsAreListedUnderTheMainOneAndOpenTheirProfile() {
        MyOrgsActivity activity = open(org(1, "Acme", false, false), org(2, "Globex", true, true));
        LinearLayout container = activity.findViewById(IdRes2.org_info_fragment);

        // Main-org row, its head, then "All organisations" and one row per organisation.
        assertEquals("Globex", title(container, 0));
        assertEquals("Acme", title(container, 3));
        assertEquals("Globex", title(container, 4));
        assertEquals(View.GONE, container.getChildAt(3).findViewById(IdRes2.tv_org_manage).getVisibility());
        assertEquals(View.VISIBLE, container.getChildAt(4).findViewById(IdRes2.tv_org_manage).getVisibility());

        container.getChildAt(3).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://qr.example/user/organization_profile.html", next.getDataString());
        assertEquals(1L, ((OrgEmployeeExtensionObject) next.getSerializableExtra("employee_info")).orgId);
    }

    @Test
    public void withoutAMainOrganisationTheEntryOffersToChooseOne() {
        MyOrgsActivity activity = open(org(1, "Acme", false, false));
        LinearLayout container = activity.findViewById(IdRes2.org_info_fragment);

        assertEquals(activity.getString(unnamed.StringRes4.dt_my_main_org), title(container, 0));
        assertEquals(activity.getString(unnamed.StringRes4.dt_login_facebox_settings_no),
                ((TextView) container.getChildAt(0).findViewById(IdRes2.tv_org_manage)).getText().toString());
        assertTrue(container.getChildCount() == 4);
    }
}
