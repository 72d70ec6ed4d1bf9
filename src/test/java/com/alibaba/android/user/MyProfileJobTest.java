package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.profile.MyProfileActivityV3;
import com.laiwang.idl.server.ContactServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ServiceLocator2;

@RunWith(RobolectricTestRunner.class)
public class MyProfileJobTest {

    @After
    public void signOut() {
        UserProfileStore.getInstance().setProfileExtension(null);
        UserContext.getInstance().setCurrentUid(0L);
    }

    @Test
    public void theSegmentAndThePagerFollowEachOtherFromTheAskedPage() {
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        UserContext.getInstance().setCurrentUid(42L);
        // the contact server knows user 42 as the admin of Acme, named Lin there
        ((ContactServer) ServiceLocator2.getService(ContactIService.class)).createOrg("Acme", 42L, "Lin");
        home.startActivity(new Intent(home, MyProfileActivityV3.class).putExtra("index", 1));
        MyProfileActivityV3 activity = Robolectric.buildActivity(MyProfileActivityV3.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(1, activity.segmentView.getChecked());

        activity.segmentView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("Lin", ((TextView) activity.findViewById(unnamed.R.id.tv_my_profile_nick)).getText().toString());

        activity.viewPager.setCurrentItem(1, false);
        assertEquals(1, activity.segmentView.getChecked());
    }
}
