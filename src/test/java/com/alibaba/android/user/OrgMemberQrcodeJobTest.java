/*
 * Checks the organisation QR-code dialog, once from the manage page and once on its own. The first
 * test finds the QR invite cube in the invitations row by its text and taps it. It expects a
 * dialog titled with the organisation name and holding a bitmap, with the host window dimmed to
 * alpha 0.8 while the dialog shows and back at 1.0 after close. The second test builds the view
 * directly on the manage page's activity and checks that a refresh error dismisses the dialog and
 * restores the alpha.
 */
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

    @org.junit.After
    public void signOut() {
        com.alibaba.android.dingtalk.userbase.UserProfileStore.getInstance().setProfileExtension(null);
        com.alibaba.android.dingtalk.userbase.UserContext.getInstance().setCurrentUid(0L);
    }

    @Test
    public void inviteByQrCodeShowsTheCodeAndCloseRestoresTheWindow() {
        androidx.recyclerview.widget.RecyclerView manage = OrgManagePluginJobTest.openManagePage();
        // Row 5 of the manage list is the invitations section, and the cube container holds its
        // invite options.
        android.view.ViewGroup invite = manage.getChildAt(5).findViewById(com.alibaba.android.user.R.id.org_manage_session_cubes);
        TextView qrcode = null;
        // Every child is cast to TextView, so a non-text child would throw a ClassCastException.
        // If no text matches, qrcode stays null and the click below throws a NullPointerException.
        for (int i = 0; i < invite.getChildCount(); i++) {
            if ("Invite title qrcode".equals(((TextView) invite.getChildAt(i)).getText().toString())) {
                qrcode = (TextView) invite.getChildAt(i);
            }
        }
        qrcode.performClick();
        // Runs the main-looper work queued by the click, so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The cube's context is the hosting activity. Its window attributes carry the alpha that
        // the dialog dims and restores.
        DingtalkBaseActivity activity = (DingtalkBaseActivity) qrcode.getContext();
        assertTrue(dialog.isShowing());
        assertEquals(0.8f, activity.getWindow().getAttributes().alpha, 0.001f);
        assertEquals("Acme", ((TextView) dialog.findViewById(IdRes2.tv_title)).getText().toString());
        assertNotNull(((BitmapDrawable) ((android.widget.ImageView) dialog.findViewById(IdRes2.iv_qrcode)).getDrawable()).getBitmap());

        dialog.findViewById(IdRes2.tv_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void aFailedRefreshClosesTheCodeAndRestoresTheWindow() {
        DingtalkBaseActivity activity = (DingtalkBaseActivity) OrgManagePluginJobTest.openManagePage().getContext();
        OrgMemberQrcodeView view = new OrgMemberQrcodeView(activity);
        view.show("Acme", "https://h5.dingtalk.com/invite-page/index.html?corpId=c1", "");
        // The error comes right after show(). The dialog field is then read directly to confirm it
        // closed.
        view.showQrcodeRefreshError();
        assertFalse(view.dialog.isShowing());
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0.001f);
    }
}
