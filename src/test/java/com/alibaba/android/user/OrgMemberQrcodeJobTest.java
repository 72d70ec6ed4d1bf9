package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.user.contact.orgcreation.OrgMemberQrcodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.IdRes2;

@RunWith(RobolectricTestRunner.class)
public class OrgMemberQrcodeJobTest {

    @Test
    public void showsTheCodeAndCloseRestoresTheWindow() {
        DingtalkBaseActivity activity = Robolectric.buildActivity(DingtalkBaseActivity.class).setup().get();
        OrgMemberQrcodeView view = new OrgMemberQrcodeView(activity);
        view.show("Join Acme", "https://example.com/join/42", "<b>Valid for 7 days</b>");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(view.dialog.isShowing());
        assertEquals(0.8f, activity.getWindow().getAttributes().alpha, 0.001f);
        assertEquals("Join Acme", ((TextView) view.dialog.findViewById(IdRes2.tv_title)).getText().toString());
        assertEquals("Valid for 7 days", view.statusView.getText().toString());
        assertNotNull(((BitmapDrawable) view.qrcodeView.getDrawable()).getBitmap());

        view.dialog.findViewById(IdRes2.tv_close).performClick();
        assertFalse(view.dialog.isShowing());
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0.001f);
    }
}
