/*
 * Robolectric tests for MyOrgsAdapter's row layout and its leave button. show stores a profile
 * whose orgSelectOrder is [1, 2] in UserProfileManager and feeds the adapter the given orgs plus
 * one former org with id 3. It then lays the list out in a plain FragmentActivity so that view
 * holders exist for every position. After each test, the current profile is set back to null.
 */
package com.alibaba.android.user.profile.fragment.orgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.user.model.UserLeaveOrgObject;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.MyOrgItem;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class MyOrgsAdapterJobTest {

    @After
    public void signOut() {
        UserProfileManager.getInstance().updateCurrentUserProfile(null);
    }

    /**
     * Writes the id and name both on the employee and on its orgDetail. leavePermission is a boxed
     * Boolean, so it could be null, although these tests pass only true or false.
     */
    private static OrgEmployeeExtensionObject org(long id, String name, boolean main, Boolean leavePermission) {
        OrgEmployeeExtensionObject employee = new OrgEmployeeExtensionObject();
        employee.orgId = id;
        employee.isMainOrg = main;
        employee.orgName = name;
        employee.orgDetail = new OrgInfoObject();
        employee.orgDetail.orgId = id;
        employee.orgDetail.orgName = name;
        employee.orgDetail.leavePermission = leavePermission;
        return employee;
    }

    private RecyclerView show(OrgEmployeeExtensionObject... orgs) {
        UserProfileExtensionObject me = new UserProfileExtensionObject();
        // Only orgs listed in this order are shown. Org 9 in the first test is not listed and so
        // gets no row.
        me.orgSelectOrder = Arrays.asList(1L, 2L);
        UserProfileManager.getInstance().updateCurrentUserProfile(me);
        UserLeaveOrgObject former = new UserLeaveOrgObject();
        former.orgId = 3L;
        former.orgName = "Initech";
        MyOrgsAdapter adapter = new MyOrgsAdapter(false);
        adapter.updateData(Arrays.asList(orgs), Collections.singletonList(former));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and then laying out at 1080 by 5000 gives room for all five rows to bind.
        // Without a layout, findViewHolderForAdapterPosition returns null and name would throw.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /**
     * Reads the text of the row's tv_org_name view. The tip row and the former header use the same
     * view id, as the checks show.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_org_name)).getText().toString();
    }

    @Test
    public void theListShowsTheMainOrgTipTheOrgsAndTheFormerOnes() {
        // Example: Acme (1), Globex (2, main) and Hidden (9). This gives the tip naming Globex,
        // then Acme and Globex in profile order, then the former header and "Initech(former)",
        // five items in all.
        RecyclerView list = show(org(1, "Acme", false, true), org(2, "Globex", true, true), org(9, "Hidden", false, true));
        MyOrgsAdapter adapter = (MyOrgsAdapter) list.getAdapter();

        // main-org tip, the two orgs of the profile's order, the former header and the former org
        assertEquals(5, adapter.getItemCount());
        assertEquals("Main organization:  Globex   Change", name(list, 0));
        assertEquals("Acme", name(list, 1));
        assertEquals("Globex", name(list, 2));
        assertEquals("Former organizations", name(list, 3));
        assertEquals("Initech(former)", name(list, 4));
        // The former org's row is backed by a MyOrgItem.FormerOrg item.
        assertEquals(MyOrgItem.FormerOrg.class, adapter.items.get(4).getClass());
    }

    @Test
    public void leavingIsBlockedWithoutLeavePermissionAndOpensTheQuitPageWithIt() {
        // Acme is the main org and lacks leave permission, while Globex allows leaving. With no
        // tip row, Acme is row 1 and Globex is row 2.
        RecyclerView list = show(org(1, "Acme", true, false), org(2, "Globex", false, true));
        FragmentActivity activity = (FragmentActivity) list.getContext();

        // Leaving Acme starts no activity and shows a fragment tagged "Builder" instead.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_leave).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Builder"));

        // Leaving Globex starts QuitOrgActivity and passes org id 2 in the display_enterprise_oid
        // extra.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_leave).performClick();
        Intent quit = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.alibaba.android.user.contact.activities.QuitOrgActivity", quit.getComponent().getClassName());
        assertEquals(2L, quit.getLongExtra("display_enterprise_oid", 0));
    }
}
