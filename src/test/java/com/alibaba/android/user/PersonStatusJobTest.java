package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PersonStatusHelper;

@RunWith(RobolectricTestRunner.class)
public class PersonStatusJobTest {

    @Test
    public void theStatusWhoseWindowHoldsNowIsCurrent() {
        long now = System.currentTimeMillis();
        UserProfileExtensionObject profile = new UserProfileExtensionObject();
        UserProfileObject.processExtension("{\"personStatus\":["
                + "{\"icon\":\"a\",\"status\":\"Ended\",\"st\":1,\"et\":" + (now - 1000) + "},"
                + "{\"icon\":\"b\",\"status\":\"In a meeting\",\"st\":" + (now - 1000) + ",\"et\":" + (now + 60000) + "}]}", profile);
        UserProfileManager.getInstance().updateCurrentUserProfile(profile);

        assertEquals("In a meeting", PersonStatusHelper.getCurrentPersonStatus().status);
    }

    @Test
    public void aStatusStartingLaterIsNotCurrent() {
        long now = System.currentTimeMillis();
        UserProfileExtensionObject profile = new UserProfileExtensionObject();
        UserProfileObject.processExtension("{\"personStatus\":[{\"icon\":\"a\",\"status\":\"Soon\",\"st\":"
                + (now + 60000) + ",\"et\":" + (now + 120000) + "}]}", profile);
        UserProfileManager.getInstance().updateCurrentUserProfile(profile);

        assertNull(PersonStatusHelper.getCurrentPersonStatus());
    }
}
