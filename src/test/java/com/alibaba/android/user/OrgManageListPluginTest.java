package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.user.contact.orgmanager.plugin.InterconnectPlatformPlugin;
import com.alibaba.android.user.contact.orgmanager.plugin.ManageMoreAction;
import com.alibaba.android.user.contact.orgmanager.plugin.v2.OrgCertifyPlugin;
import com.alibaba.android.user.contact.orgmanager.plugin.v2.OrgDeptRoleSetPlugin;
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrgManageListPluginTest {

    @After
    public void tearDown() {
        UserProfileManager.getInstance().updateCurrentUserProfile(null);
        UserContext.getInstance().setCurrentUid(0L);
        GaeaConfigInterface.getInstance().put("contact", "interconnect_org_ids", "");
    }

    private static List<String> titles(List<CubeModel> cubes) {
        List<String> titles = new ArrayList<>();
        for (CubeModel cube : cubes) {
            titles.add(cube.getTitle());
        }
        return titles;
    }

    private static void signInAsManagerOf(long orgId, String nation) {
        UserProfileExtensionObject me = new UserProfileExtensionObject();
        me.uid = 3L;
        OrgEmployeeExtensionObject employee = new OrgEmployeeExtensionObject();
        employee.orgId = orgId;
        employee.isAdmin = true;
        employee.orgDetail = new OrgInfoObject();
        employee.orgDetail.nationCode = nation;
        me.orgEmployees = Collections.singletonList(employee);
        UserContext.getInstance().setCurrentUid(3L);
        UserProfileManager.getInstance().updateCurrentUserProfile(me);
    }

    @Test
    public void theInterconnectSectionAppearsOnlyForASupportedOrg() {
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(new InterconnectPlatformPlugin(8L, "corp8").getCubeData().isEmpty());
        GaeaConfigInterface.getInstance().put("contact", "interconnect_org_ids", "7, 8");
        List<CubeModel> cubes = new InterconnectPlatformPlugin(8L, "corp8").getCubeData();
        assertEquals(3, cubes.size());
        assertTrue(cubes.get(2).getLink().contains("corpId=corp8"));
    }

    @Test
    public void onlyTheMainManagerOfAChineseOrgIsOfferedRolesAndManagers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        signInAsManagerOf(5L, "CN");
        ManageMoreAction more = new ManageMoreAction(activity, 5L, "Acme", 0L, 1, 2);
        List<String> main = titles(new OrgDeptRoleSetPlugin("Acme", 5L, "corp5", 1, false, more).getCubeData());
        List<String> sub = titles(new OrgDeptRoleSetPlugin("Acme", 5L, "corp5", 2, false, more).getCubeData());
        assertTrue(main.contains(activity.getString(R.string.dt_contact_manager_setting)));
        assertFalse(sub.contains(activity.getString(R.string.dt_contact_manager_setting)));
        assertEquals(main.size() - 1, sub.size());
        signInAsManagerOf(5L, "US");
        assertEquals(main.size() - 1,
                new OrgDeptRoleSetPlugin("Acme", 5L, "corp5", 1, false, more).getCubeData().size());
    }

    @Test
    public void onlyAManagerOfANonEcologicalOrgIsOfferedCertification() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        signInAsManagerOf(5L, "CN");
        String verify = activity.getString(R.string.manager_title_verify);
        assertTrue(titles(new OrgCertifyPlugin(5L, "corp5", 1, false).getCubeData()).contains(verify));
        assertFalse(titles(new OrgCertifyPlugin(5L, "corp5", 1, true).getCubeData()).contains(verify));
        assertFalse(titles(new OrgCertifyPlugin(6L, "corp6", 1, false).getCubeData()).contains(verify));
    }
}
