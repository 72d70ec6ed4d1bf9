/*
 * Checks cards and plugins that build the organisation-management screen, comparing their titles
 * with strings from R. It covers the member-invite card and what its sub-items start, the
 * new-member entry title for ecological and normal organisations, and the first entry of the
 * ecological section. It also checks which entries the certification plugin offers. Each test
 * first builds an Activity so that a context and resources exist.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.user.contact.activities.invite.InviteShareMember;
import com.alibaba.android.user.contact.activities.invite.InviteViaContactAction;
import com.alibaba.android.user.contact.orgmanager.data.ManageOrgDataFactoryKt;
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.android.user.contact.orgmanager.plugin.CertifyPlugin;
import com.alibaba.android.user.contact.orgmanager.plugin.EcologicalManagePlugin;

import unnamed.InviteItem;

@RunWith(RobolectricTestRunner.class)
public class OrgManageDataFactoryTest {

    @Test
    public void theMemberInviteCardSharesTheInvitationToWeChatOrInsideTheApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The sub-items start their intents from the activity passed to InviteViaContactAction,
        // which is why the started intents are read from that activity's shadow.
        CubeModel card = ManageOrgDataFactoryKt.buildMemberInvite(7L, false,
                new InviteShareMember(), new InviteViaContactAction(activity, 7L));
        assertEquals(activity.getString(R.string.dt_picker_invite_member), card.getTitle());
        View view = new View(activity);

        // Sub-item 1 starts an ACTION_SEND intent aimed at the package com.tencent.mm; sub-item 0
        // keeps the share inside this app.
        InviteItem weChat = card.getSubItems().get(1);
        weChat.getOnClick().invoke(view);
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.tencent.mm", shared.getPackage());

        card.getSubItems().get(0).getOnClick().invoke(view);
        // The sub-item 0 share is confirmed to stay in this app because the started intent's
        // package is the app's own.
        assertEquals(activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void theNewMemberEntryOfAnEcologicalOrgKeepsTheRequestTitle() {
        // Built only so that an activity exists before the factory runs; the expected titles are
        // then read from the application context.
        Robolectric.buildActivity(Activity.class).setup();
        CubeModel ecological = ManageOrgDataFactoryKt.buildNewEmpApplyModel(7L, true, "corp7", false);
        // Only the second argument differs: true gives the new-member apply title, false the
        // invite-record title.
        CubeModel normal = ManageOrgDataFactoryKt.buildNewEmpApplyModel(7L, false, "corp7", false);
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.dt_contact_new_member_apply_title), ecological.getTitle());
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.dt_contact_org_invite_record), normal.getTitle());
    }

    @Test
    public void anUpgradedEcologicalOrgLeadsItsSectionWithTheWayBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The third argument decides the first entry: true gives the switch-back entry and four
        // entries in all, false the set-union entry.
        EcologicalManagePlugin upgraded = new EcologicalManagePlugin(5L, 1L, true);
        assertEquals(activity.getString(R.string.dt_contact_switch_back_normal_org), upgraded.getCubeData().get(0).getTitle());
        assertEquals(4, upgraded.getCubeData().size());
        assertEquals(activity.getString(R.string.dt_set_union_org),
                new EcologicalManagePlugin(5L, 1L, false).getCubeData().get(0).getTitle());
        assertEquals(activity.getString(R.string.dt_contact_ecological_manager), upgraded.getSessionTitleModel().getTitle());
    }

    @Test
    public void onlyAnAdminOfTheOrgIsOfferedItsCertification() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No admin profile is set up in this test, so the verify entry must be missing from every
        // cube, while the section title is still the certify string.
        CertifyPlugin plugin = new CertifyPlugin(9L, "corp9");
        for (CubeModel cube : plugin.getCubeData()) {
            org.junit.Assert.assertNotEquals(activity.getString(R.string.manager_title_verify), cube.getTitle());
        }
        assertEquals(activity.getString(R.string.dt_certify), plugin.getSessionTitleModel().getTitle());
    }
}
