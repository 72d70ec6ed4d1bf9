package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.user.profile.MyProfileActivityV3;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyProfileJobTest {

    @After
    public void signOut() {
        UserProfileStore.getInstance().setProfileExtension(null);
    }

    @Test
    public void theSegmentAndThePagerFollowEachOtherFromTheAskedPage() {
        UserProfileExtensionObject me = new UserProfileExtensionObject();
        me.uid = 42L;
        me.nick = "Lin";
        me.mobile = "13812345678";
        UserProfileStore.getInstance().setProfileExtension(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyProfileActivityV3.class).putExtra("index", 1);
        MyProfileActivityV3 activity = Robolectric.buildActivity(MyProfileActivityV3.class, intent).setup().get();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(1, activity.segmentView.getChecked());

        activity.segmentView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("Lin", ((TextView) activity.findViewById(unnamed.R.id.tv_my_profile_nick)).getText().toString());
        assertEquals("138****5678", ((TextView) activity.findViewById(unnamed.R.id.tv_my_profile_mobile)).getText().toString());

        activity.viewPager.setCurrentItem(1, false);
        assertEquals(1, activity.segmentView.getChecked());
    }
}
