package com.alibaba.dingtalk.cspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.dingtalk.cspace.functions.permission.PermissionSettingActivity;
import com.alibaba.dingtalk.cspace.functions.permission.PermissionSettingArgs;
import com.laiwang.idl.cspace.SpaceAclServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import unnamed.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class PermissionSettingActivityTest {

    @Before
    public void setUp() {
        AppContextHolder.get().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void addedUserIsKeptByTheServerAndListed() {
        PermissionSettingArgs args = new PermissionSettingArgs();
        args.spaceId = "perm-space";
        args.folderId = "f9";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionSettingActivity.class)
                .putExtra("intent_key_args", args);
        PermissionSettingActivity activity = Robolectric.buildActivity(PermissionSettingActivity.class, intent).setup().get();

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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionSettingActivity.class);
        PermissionSettingActivity activity = Robolectric.buildActivity(PermissionSettingActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
