package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.user.contact.activities.MyQrcodeActivity;
import com.alibaba.android.user.contact.fragments.MyQRCodePersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.IdRes2;

@RunWith(RobolectricTestRunner.class)
public class QrCardJobTest {

    @Test
    public void myQrCodeShowsThePersonalCardBright() {
        MyQrcodeActivity activity = Robolectric.buildActivity(MyQrcodeActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(IdRes2.ll_qrcord_container) instanceof MyQRCodePersonalFragment);
        assertEquals(0.8f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
    }
}
