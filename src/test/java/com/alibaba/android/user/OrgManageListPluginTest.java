/*
 * Tests the organisation-management plugins. Each builds the list of titled cubes for one section
 * from the signed-in profile, config switches held in GaeaConfigInterface, and answers from
 * servers obtained through ServiceLocator2. The tests change shared state: the current profile and
 * uid, config keys, a realm manage entrance, a registered OAInterface module and a guide flag.
 * tearDown puts each of these back so every test starts from the same base. Plugins that load data
 * asynchronously are checked before and after the main looper is idled. The last two tests lay out
 * real views to check where the work-client guide appears and how it is dismissed.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.rimet.realm.idl.RealmManageIService;
import com.alibaba.android.rimet.realm.model.EntRealmManageEntranceModel;
import com.alibaba.android.user.contact.orgmanager.plugin.CustomizePlugin;
import com.alibaba.android.user.contact.orgmanager.plugin.InterconnectPlatformPlugin;
import com.alibaba.android.user.contact.orgmanager.plugin.InvitePlugin;
import com.alibaba.android.user.contact.orgmanager.plugin.ManageContactPlugin;
import com.alibaba.android.user.contact.orgmanager.plugin.ManageOrgAppV2Plugin;
import com.alibaba.android.dingtalkbase.widgets.guide.CommonGuideView;
import com.alibaba.dingtalk.oabase.OAInterface;
import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject;
import com.alibaba.android.user.idl.services.OrgInviteIService;
import com.laiwang.idl.server.OrgInviteServer;
import com.alibaba.android.user.contact.orgmanager.plugin.ManageOthersPlugin;
import com.alibaba.android.dingtalk.userbase.model.OrgAdminPermissionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgManageInfoObject;
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter;
import org.robolectric.shadows.ShadowToast;
import com.alibaba.android.user.contact.orgmanager.plugin.ManageMoreAction;
import com.alibaba.android.user.contact.orgmanager.plugin.v2.OrgCertifyPlugin;
import com.alibaba.android.user.contact.orgmanager.plugin.v2.OrgDeptRoleSetPlugin;
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.laiwang.idl.server.RealmManageServer;
import unnamed.ServiceLocator2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrgManageListPluginTest {

    /**
     * Undoes each kind of shared change the tests make; a test that adds a new kind of shared
     * change needs a matching reset here, or later tests will see it.
     */
    @After
    public void tearDown() {
        UserProfileManager.getInstance().updateCurrentUserProfile(null);
        UserContext.getInstance().setCurrentUid(0L);
        // The empty id list and the false switch are the base the interconnect and exclusive-entry
        // tests expect before they change them.
        GaeaConfigInterface.getInstance().put("contact", "interconnect_org_ids", "");
        GaeaConfigInterface.getInstance().put("contact", "exclusive_entry_i18n", "false");
        ((RealmManageServer) ServiceLocator2.get(RealmManageIService.class)).putManageEntrance(4L, null);
        // Removes the OAInterface registered by the work-client test, so other plugins do not
        // receive its answers.
        unnamed.ModuleManager.getInstance().unregister(OAInterface.class);
        // The work-client test expects the guide to show from a cleared flag, so the flag is
        // cleared again here.
        unnamed.GrayFlagStore.setFlag("pref_key_had_shown_work_client_guide", false);
    }

    /**
     * Collects the cube titles in order, so tests can check membership against resource strings.
     */
    private static List<String> titles(List<CubeModel> cubes) {
        List<String> titles = new ArrayList<>();
        for (CubeModel cube : cubes) {
            titles.add(cube.getTitle());
        }
        return titles;
    }

    /**
     * Builds a profile for uid 3 with a single employment, as admin of orgId, in an organisation
     * with the given nation code, and makes uid 3 current. Calling it again replaces the earlier
     * profile.
     */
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
        // Built only to set up the application; the plugin takes no activity.
        Robolectric.buildActivity(Activity.class).setup();
        // Without org 8 in interconnect_org_ids the plugin offers nothing. After the config lists
        // "7, 8", org 8 gets three cubes, so the id after the comma and space still matches.
        assertTrue(new InterconnectPlatformPlugin(8L, "corp8").getCubeData().isEmpty());
        GaeaConfigInterface.getInstance().put("contact", "interconnect_org_ids", "7, 8");
        List<CubeModel> cubes = new InterconnectPlatformPlugin(8L, "corp8").getCubeData();
        assertEquals(3, cubes.size());
        // The third cube's link carries the corp id that was passed in.
        assertTrue(cubes.get(2).getLink().contains("corpId=corp8"));
    }

    @Test
    public void onlyTheMainManagerOfAChineseOrgIsOfferedRolesAndManagers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        signInAsManagerOf(5L, "CN");
        // The same ManageMoreAction is shared by all three plugins below; the fourth plugin
        // argument, 1 or 2, is what decides whether the manager-setting entry appears.
        ManageMoreAction more = new ManageMoreAction(activity, 5L, "Acme", 0L, 1, 2);
        List<String> main = titles(new OrgDeptRoleSetPlugin("Acme", 5L, "corp5", 1, false, more).getCubeData());
        List<String> sub = titles(new OrgDeptRoleSetPlugin("Acme", 5L, "corp5", 2, false, more).getCubeData());
        assertTrue(main.contains(activity.getString(R.string.dt_contact_manager_setting)));
        assertFalse(sub.contains(activity.getString(R.string.dt_contact_manager_setting)));
        // The list built with 2 equals the list built with 1 minus exactly the manager-setting
        // entry.
        assertEquals(main.size() - 1, sub.size());
        // Making the same admin belong to a US organisation also removes one entry from the list
        // built with 1, so the entry needs a CN organisation as well as the value 1.
        signInAsManagerOf(5L, "US");
        assertEquals(main.size() - 1,
                new OrgDeptRoleSetPlugin("Acme", 5L, "corp5", 1, false, more).getCubeData().size());
    }

    @Test
    public void onlyAManagerOfANonEcologicalOrgIsOfferedCertification() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        signInAsManagerOf(5L, "CN");
        String verify = activity.getString(R.string.manager_title_verify);
        // The three cases each change one thing. Org 5 with the ecological flag false shows
        // verify; the same org with the flag true hides it; org 6, where uid 3 has no employment,
        // hides it too.
        assertTrue(titles(new OrgCertifyPlugin(5L, "corp5", 1, false).getCubeData()).contains(verify));
        assertFalse(titles(new OrgCertifyPlugin(5L, "corp5", 1, true).getCubeData()).contains(verify));
        assertFalse(titles(new OrgCertifyPlugin(6L, "corp6", 1, false).getCubeData()).contains(verify));
    }

    @Test
    public void theExclusiveEntryAppearsOnceTheRealmServerSendsAnOpenEntrance() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the uid is set here; no profile is installed.
        UserContext.getInstance().setCurrentUid(3L);
        GaeaConfigInterface.getInstance().put("contact", "exclusive_entry_i18n", "true");
        EntRealmManageEntranceModel entrance = new EntRealmManageEntranceModel();
        entrance.link = "https://realm.example/manage";
        ((RealmManageServer) ServiceLocator2.get(RealmManageIService.class)).putManageEntrance(4L, entrance);
        String exclusive = activity.getString(R.string.dt_dingtalk_exclusive);
        // The realm server's answer for org 4 arrives through the main looper, so the exclusive
        // entry is missing until the looper is idled.
        CustomizePlugin plugin = new CustomizePlugin(4L, "corp4", 1, false);
        assertFalse(titles(plugin.getCubeData()).contains(exclusive));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(titles(plugin.getCubeData()).contains(exclusive));
        // Outside mainland China it needs the international switch.
        GaeaConfigInterface.getInstance().put("contact", "exclusive_entry_i18n", "false");
        // Turning the switch off hides the entry again on the same plugin, so the switch is read
        // on each getCubeData call, not only at construction.
        assertFalse(titles(plugin.getCubeData()).contains(exclusive));
        // The shared entrance is marked disabled before a new plugin is built, so that plugin's
        // answer carries the flag; even with the switch back on, the entry stays hidden.
        entrance.disable = "true";
        CustomizePlugin disabled = new CustomizePlugin(4L, "corp4", 1, false);
        GaeaConfigInterface.getInstance().put("contact", "exclusive_entry_i18n", "true");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(titles(disabled.getCubeData()).contains(exclusive));
    }

    @Test
    public void othersMoreSettingsCarryTheVerifyStatusLastBroadcastForTheOrg() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no manage info received yet, the more button only shows the no-permission tip.
        ManageOthersPlugin plugin = new ManageOthersPlugin(5L, "Acme", 0L, 1, 2);
        android.view.View button = new android.view.View(activity);
        plugin.getSessionMoreModel().getOnClick().invoke(button);
        assertEquals(activity.getString(R.string.dt_manage_org_no_perm_tip), ShadowToast.getTextOfLatestToast());

        OrgManageInfoObject info = new OrgManageInfoObject();
        info.authStatus = 2;
        info.mOrgAdminPermissionObject = new OrgAdminPermissionObject();
        info.mOrgAdminPermissionObject.mMoreSetting = true;
        plugin.onAttached(new BaseRecyclerViewAdapter());
        // Authorisation status 2 and the more-setting permission let the more button start a page
        // instead of showing the tip.
        plugin.updateOrgManageInfo(info);
        OrgManageInfoObject verified = new OrgManageInfoObject();
        verified.authStatus = 3;
        // A broadcast for org 6 does not affect this org-5 plugin, so the status passed on is
        // still 2.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("com.workapp.ACTION_MANAGE_ORG_UPDATE_VERIFY")
                .putExtra("org_id", 6L).putExtra("key_org_manage_info", verified));
        plugin.getSessionMoreModel().getOnClick().invoke(button);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("intent_key_verify_status", 0));
        // A broadcast carrying the plugin's own org id replaces the status, so the next start
        // carries 3.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("com.workapp.ACTION_MANAGE_ORG_UPDATE_VERIFY")
                .putExtra("org_id", 5L).putExtra("key_org_manage_info", verified));
        plugin.getSessionMoreModel().getOnClick().invoke(button);
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("intent_key_verify_status", 0));
        // Detached at the end, after the broadcasts have been checked.
        plugin.onDetached();
    }

    @Test
    public void theDingTalkInviteIsOfferedOnlyWhereTheOrgTurnedItOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ((OrgInviteServer) ServiceLocator2.get(OrgInviteIService.class)).setInviteToggle(5L, true);
        String dingInvite = activity.getString(R.string.dt_invite_title_share_dingtalk);
        assertTrue(titles(new InvitePlugin(activity, 5L, false).getCubeData()).contains(dingInvite));
        assertFalse(titles(new InvitePlugin(activity, 6L, false).getCubeData()).contains(dingInvite));
        ((OrgInviteServer) ServiceLocator2.get(OrgInviteIService.class)).setInviteToggle(5L, false);

        // The more button opens the invite page only for an org where the signed-in user is admin:
        // org 5 starts it with its id, while org 6 starts nothing.
        signInAsManagerOf(5L, "CN");
        new InvitePlugin(activity, 5L, false).getSessionMoreModel().getOnClick().invoke(new android.view.View(activity));
        assertEquals(5L, shadowOf(activity).getNextStartedActivity().getLongExtra("display_enterprise_oid", 0));
        new InvitePlugin(activity, 6L, false).getSessionMoreModel().getOnClick().invoke(new android.view.View(activity));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theContactSectionOffersTheBossOnlyToItsManagersAndTheInviteAdOnceLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String boss = activity.getString(R.string.dt_org_manage_set_boss);
        // The third argument and the sixth flag decide the boss entry: 1 and 2 show it, 3 hides
        // it, and a true sixth flag hides it even with 1.
        ManageContactPlugin main = new ManageContactPlugin(5L, "corp5", 1, 0, false, false, false);
        assertTrue(titles(main.getCubeData()).contains(boss));
        assertTrue(titles(new ManageContactPlugin(5L, "corp5", 2, 0, false, false, false).getCubeData()).contains(boss));
        assertFalse(titles(new ManageContactPlugin(5L, "corp5", 3, 0, false, false, false).getCubeData()).contains(boss));
        assertFalse(titles(new ManageContactPlugin(5L, "corp5", 1, 0, false, true, false).getCubeData()).contains(boss));
        // The invitation settings loaded at construction put the red-packet badge on the add entry.
        assertEquals(activity.getString(R.string.dt_add_member_to_organization), main.getCubeData().get(0).getTitle());
        assertEquals(activity.getString(R.string.dt_invite_red_pack), main.getCubeData().get(0).getAds().getTitle());
        // Org id -1 gets no ad on its first entry, while org 5's invitation settings give it the
        // red-packet ad.
        assertEquals(null, new ManageContactPlugin(-1L, "corp5", 1, 0, false, false, false).getCubeData().get(0).getAds());
    }

    @Test
    public void theWorkClientGuideShowsOnceOnTheAppSectionOpenedFromTheWorkbench() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no OAInterface module registered the section has three cubes; the module registered
        // next reports a work client only for org 5, which adds a fourth cube.
        assertEquals(3, new ManageOrgAppV2Plugin(5L, "corp5", true, 1, false).getCubeData().size());
        unnamed.ModuleManager.getInstance().register(OAInterface.class, new OAInterface() {
            @Override
            public void fetchDisplayOAData(long orgId, com.alibaba.android.dingtalkbase.rpc.ApiEventListener<OrgMicroAPPObject> listener) {
                OrgMicroAPPObject apps = new OrgMicroAPPObject();
                apps.workClientAvailable = orgId == 5L;
                listener.onDataReceived(apps);
            }
        });
        ManageOrgAppV2Plugin plugin = new ManageOrgAppV2Plugin(5L, "corp5", true, 1, false);
        assertEquals(4, plugin.getCubeData().size());
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter();
        plugin.onAttached(adapter);
        // Puts the plugin's items into the adapter the list shows, so the guide has a row to point
        // at.
        plugin.add2Adapter(adapter.getItems());
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(activity);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Each measure spec is the size OR-ed with EXACTLY, fixing the list at 480 by 800 pixels;
        // layout then places the rows so the guide can find its target.
        list.measure(480 | android.view.View.MeasureSpec.EXACTLY, 800 | android.view.View.MeasureSpec.EXACTLY);
        list.layout(0, 0, 480, 800);
        // Idling for 300 ms runs the delayed work that shows the guide, which is then the last
        // child added to the content view.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        android.view.ViewGroup page = activity.findViewById(android.R.id.content);
        CommonGuideView guide = (CommonGuideView) page.getChildAt(page.getChildCount() - 1);
        ((android.widget.TextView) guide.getChildAt(2)).performClick();
        // Clicking the guide's child 2 hides it and records the shown flag, so the guide is not
        // offered again.
        assertEquals(android.view.View.GONE, guide.getVisibility());
        assertTrue(unnamed.GrayFlagStore.getFlag("pref_key_had_shown_work_client_guide", false));
    }

    @Test
    public void theGuideBubbleEndsJustAboveItsTarget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.FrameLayout page = activity.findViewById(android.R.id.content);
        android.view.View target = new android.view.View(activity);
        // The target spans the full 480-pixel width and is 40 pixels tall; it is placed with its
        // top at y 400 below.
        page.addView(target, 480, 40);
        page.measure(480 | android.view.View.MeasureSpec.EXACTLY, 800 | android.view.View.MeasureSpec.EXACTLY);
        page.layout(0, 0, 480, 800);
        target.layout(0, 400, 480, 440);
        CommonGuideView guide = new CommonGuideView(activity);
        guide.showGuide(target, new unnamed.GuideContent("Work client", "Manage it here", "", "OK"),
                com.alibaba.android.dingtalkbase.widgets.guide.GuidePosition.UP, null);
        // The target's top is at 400, so topMargin plus measured height equal to 400 means the
        // bubble shown UP ends exactly at the target's top edge. For example, a 120-pixel bubble
        // would get a topMargin of 280.
        assertEquals(400, ((android.widget.FrameLayout.LayoutParams) guide.getLayoutParams()).topMargin + guide.getMeasuredHeight());
    }
}
