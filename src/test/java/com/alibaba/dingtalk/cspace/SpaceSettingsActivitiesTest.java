/*
 * Robolectric tests for the confidential-mode settings screen and the no-access screen. open
 * builds SafeModeSettingActivity.Args with a given space id, folder f1 and the toggle enabled,
 * passes it under intent_key_args and launches through FromHome. A toggle click is followed by
 * idling the main looper so the change, its toast and the local broadcast on
 * action_update_safe_mode_setting are done before the assertions. Further cases cover a refused
 * change, which puts the toggle back, and missing arguments, which close the screen; the no-access
 * screen shows the file name as its title.
 */
package com.alibaba.dingtalk.cspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.dingtalk.cspace.activity.SpaceNoAuthActivity;
import com.alibaba.dingtalk.cspace.functions.permission.SafeModeSettingActivity;
import com.laiwang.idl.cspace.SpaceAclServer;

import com.alibaba.android.rimet.FromHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class SpaceSettingsActivitiesTest {

    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
    }

    /**
     * Only the space id varies between tests; an empty one is used to make the change fail.
     */
    private SafeModeSettingActivity open(String spaceId) {
        SafeModeSettingActivity.Args args = new SafeModeSettingActivity.Args();
        args.spaceId = spaceId;
        args.folderId = "f1";
        args.toggleEnabled = true;
        Intent intent = new Intent(ctx, SafeModeSettingActivity.class).putExtra("intent_key_args", args);
        return FromHome.open(SafeModeSettingActivity.class, intent);
    }

    @Test
    public void turningSafeModeOnReachesServerAndBroadcasts() {
        final List<Intent> got = new ArrayList<>();
        // Registered before the screen opens, so the broadcast sent on the click is not missed.
        LocalBroadcastManager.getInstance(ctx).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter("action_update_safe_mode_setting"));
        SafeModeSettingActivity a = open("s1");
        a.toggleButton.performClick();
        ShadowLooper.idleMainLooper();
        // SpaceAclServer now reports safe mode on for s1 and folder f1, so the click reached it
        // with these ids.
        assertTrue(SpaceAclServer.getInstance().getSafeMode("s1", "f1"));
        assertEquals("Confidential mode on", ShadowToast.getTextOfLatestToast());
        // The broadcast carries the updated args with toggleChecked set and an ACL group id that
        // parses as a positive long.
        SafeModeSettingActivity.Args sent = got.get(0).getParcelableExtra("intent_key_args");
        assertTrue(sent.toggleChecked);
        assertTrue(Long.parseLong(sent.aclGroupId) > 0);
    }

    @Test
    public void refusedChangeRestoresToggle() {
        // An empty space id makes the request fail with the message spaceId is required.
        SafeModeSettingActivity a = open("");
        a.toggleButton.performClick();
        ShadowLooper.idleMainLooper();
        // After the failure the toggle is unchecked again, as it was before the click.
        assertFalse(a.toggleButton.isChecked());
        assertEquals("spaceId is required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingArgsCloseScreens() {
        // Without args the screen shows Invalid parameters and finishes.
        assertTrue(FromHome.open(SafeModeSettingActivity.class, new Intent()).isFinishing());
        assertEquals("Invalid parameters", ShadowToast.getTextOfLatestToast());
        // The no-access screen takes the file name from the file_name extra and shows it as the
        // action bar title.
        Intent intent = new Intent(ctx, SpaceNoAuthActivity.class).putExtra("file_name", "plan.doc");
        SpaceNoAuthActivity noAuth = FromHome.open(SpaceNoAuthActivity.class, intent);
        assertEquals("plan.doc", noAuth.getSupportActionBar().getTitle().toString());
    }
}
