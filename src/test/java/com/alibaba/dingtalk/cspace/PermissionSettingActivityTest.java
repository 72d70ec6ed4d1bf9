package com.alibaba.dingtalk.cspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.R;
import com.alibaba.dingtalk.cspace.functions.members.SpaceMembersActivity;
import com.alibaba.dingtalk.cspace.functions.permission.PermissionSettingActivity;
import com.laiwang.idl.cspace.SpaceAclServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PermissionSettingActivityTest {

    private static <T extends Activity> T open(Activity from, Class<T> screen, Intent extras) {
        from.startActivity(new Intent(from, screen).putExtras(extras));
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().visible().get();
    }

    @Test
    public void membersPageOpensTheDocsPermissions_andAddedUserIsKept() {
        Activity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        SpaceMembersActivity members = open(home, SpaceMembersActivity.class,
                new Intent().putExtra("key_space_id", "perm-space").putExtra("key_file_id", "f9"));
        shadowOf(members).clickMenuItem(R.id.space_members_manage);
        Intent started = shadowOf(members).getNextStartedActivity();
        PermissionSettingActivity activity = Robolectric.buildActivity(PermissionSettingActivity.class, started).setup().get();

        UserIdentityObject user = new UserIdentityObject();
        user.displayName = "Ann";
        activity.permissionFragment.presenter.addUsers(Collections.singletonList(user));
        ShadowLooper.idleMainLooper();

        assertEquals("Ann", SpaceAclServer.getInstance().getMembers("perm-space", "f9").get(0)[0]);
        ListView list = (ListView) activity.permissionFragment.getView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ann (member)", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
    }

    @Test
    public void startWithoutArgsFinishes() {
        Activity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertTrue(open(home, PermissionSettingActivity.class, new Intent()).isFinishing());
    }
}
