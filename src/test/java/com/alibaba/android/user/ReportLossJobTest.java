/*
 * Checks the report-loss page: the captcha fails to start, so filled fields never enable Next, and
 * a direct submit shows the service's refusal in a dialog.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.user.login.ReportLossActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReportLossJobTest {

    @Test
    public void theSlideCaptchaCannotStartSoNextStaysOff() {
        ReportLossActivity activity = Robolectric.buildActivity(ReportLossActivity.class).setup().get();
        // Lets the captcha start attempt finish, so its failure view is shown.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("+86", activity.areaCodeView.getText().toString());
        assertEquals(View.VISIBLE, activity.securityInitFailView.getVisibility());
        activity.phoneInput.setText("13812345678");
        activity.passwordInput.setText("secret");
        assertFalse(activity.verified);
        // Filled fields are not enough; Next also needs verified, which stays false here.
        assertFalse(activity.nextButton.isEnabled());
    }

    @Test
    public void aRefusedReportShowsTheServiceReasonInADialog() {
        ReportLossActivity activity = Robolectric.buildActivity(ReportLossActivity.class).setup().get();
        activity.phoneInput.setText("138 1234-5678");
        activity.passwordInput.setText("secret");

        // Called directly, since Next stays disabled without the captcha.
        activity.submitReportLoss();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog body is the service's reason text.
        assertEquals("Sign-in service is not available", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
