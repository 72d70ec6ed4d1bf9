package com.alibaba.android.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalk.userbase.model.OrgEmpSettingObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.user.profile.v2.MyOrgsActivity;
import com.alibaba.android.user.profile.v2.OrganizationProfileActivity;
import com.laiwang.idl.server.ContactServer;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import androidx.appcompat.app.AlertDialog;

import unnamed.IdRes2;
import unnamed.ServiceLocator2;

@RunWith(RobolectricTestRunner.class)
public class OrganizationProfileJobTest {

    @After
    public void signOut() {
        UserProfileStore.getInstance().setProfileExtension(null);
    }

    /** Signs in a member of Acme and opens its profile from the "my organizations" list. */
    private OrganizationProfileActivity openFromMyOrgs(boolean sharesMobile) {
        OrgEmployeeExtensionObject employee = new OrgEmployeeExtensionObject();
        employee.orgId = 7L;
        employee.uid = UserContext.getInstance().getCurrentUid();
        employee.isMainOrg = true;
        employee.orgUserName = "Ann Lee";
        employee.orgEmail = "ann@acme.example";
        employee.empSetting = new OrgEmpSettingObject();
        employee.empSetting.shareMobile = sharesMobile;
        employee.orgDetail = new OrgInfoObject();
        employee.orgDetail.orgId = 7L;
        employee.orgDetail.orgName = "Acme";
        employee.orgDetail.mainAdminUid = 99L;
        employee.orgDetail.mainAdminName = "Bob";
        UserProfileExtensionObject me = new UserProfileExtensionObject();
        me.uid = employee.uid;
        me.orgEmployees = new ArrayList<>(Collections.singletonList(employee));
        UserProfileStore.getInstance().setProfileExtension(me);

        MyOrgsActivity orgs = Robolectric.buildActivity(MyOrgsActivity.class).setup().get();
        LinearLayout list = orgs.findViewById(IdRes2.org_info_fragment);
        list.getChildAt(list.getChildCount() - 1).performClick();
        Intent intent = shadowOf(orgs).getNextStartedActivity();
        return Robolectric.buildActivity(OrganizationProfileActivity.class, intent).setup().get();
    }

    @Test
    public void theProfileShowsTheOrganisationTheMemberAndTheAdministrator() {
        OrganizationProfileActivity activity = openFromMyOrgs(true);

        assertEquals("Acme", ((TextView) activity.findViewById(IdRes2.tv_org_display_name)).getText().toString());
        assertEquals(2, activity.itemList.size());
        assertEquals("Ann Lee", activity.itemList.get(0).mContent);
        assertEquals("ann@acme.example", activity.itemList.get(1).mContent);
        TextView admin = activity.findViewById(IdRes2.tv_org_admin);
        assertTrue(admin.getText().toString().contains("Bob"));
        assertEquals(View.VISIBLE, admin.getVisibility());
        assertEquals(View.GONE, activity.findViewById(IdRes2.rl_share_phone).getVisibility());
    }

    @Test
    public void agreeingToShareTheMobileTurnsTheSwitchOnAndHidesTheOffer() {
        OrganizationProfileActivity activity = openFromMyOrgs(false);
        assertEquals(View.VISIBLE, activity.findViewById(IdRes2.rl_share_phone).getVisibility());

        activity.findViewById(IdRes2.btn_agree_to_share_phone).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ContactServer server = (ContactServer) ServiceLocator2.getService(com.alibaba.android.user.idl.services.ContactIService.class);
        assertTrue(server.isSharingMobile(UserContext.getInstance().getCurrentUid(), 7L));
        assertTrue(UserProfileStore.getInstance().getCurrentProfile().orgEmployees.get(0).empSetting.shareMobile);
        assertEquals(View.GONE, activity.findViewById(IdRes2.rl_share_phone).getVisibility());
    }
}
