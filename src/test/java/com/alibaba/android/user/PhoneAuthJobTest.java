/*
 * Checks the one-tap phone sign-in page. Given a carrier's detected number, the page shows that
 * number and the carrier's terms. Confirming the terms dialog finishes the page and starts
 * registration: the phone and area code the page was given go in as query parameters, and the
 * detected info goes in as a parcelable extra. Started with an empty intent, the page's number
 * lookup fails, it shows a toast and hides both its loading view and its container.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.user.login.PhoneAuthActivity;
import com.alibaba.dingtalk.android.phoneauth.model.LoginPhoneInfoObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.IdRes2;

@RunWith(RobolectricTestRunner.class)
public class PhoneAuthJobTest {

    @Test
    public void theDetectedNumberRegistersOnceThePrivacyTermsAreAgreed() {
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The page gets one masked number with an area code, and a different detected number.
        // Using two distinct values lets the asserts tell which one each view or intent carries.
        home.startActivity(new Intent(home, PhoneAuthActivity.class).putExtra("phone", "139****1234").putExtra("areaCode", "+86")
                .putExtra("intent_key_login_phone_info", new LoginPhoneInfoObject("138****0000", "Carrier terms", "https://carrier.example/terms")));
        PhoneAuthActivity activity = Robolectric.buildActivity(PhoneAuthActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // The displayed number is the detected one, not the phone extra.
        assertEquals("138****0000", ((TextView) activity.findViewById(IdRes2.tv_phone_num)).getText().toString());
        assertTrue(((TextView) activity.findViewById(IdRes2.tv_protocol)).getText().toString().startsWith("Carrier terms"));

        // Tapping the detected-number button raises a terms dialog instead of registering at once;
        // its positive button is the agreement.
        activity.findViewById(IdRes2.btn_login_with_phone_detected).performClick();
        AlertDialog panel = (AlertDialog) ShadowDialog.getLatestDialog();
        panel.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work queued by agreeing, so the page has finished and started registration
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // the register page gets the number and area code this page was given, and the detected phone info
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals("139****1234", register.getData().getQueryParameter("phone"));
        assertEquals("+86", register.getData().getQueryParameter("areaCode"));
        assertEquals("138****0000", ((LoginPhoneInfoObject) register.getParcelableExtra("intent_key_login_phone_info")).getPhoneNumber());
    }

    @Test
    public void withoutACarrierTheNumberLookupFailsWithAToast() {
        PhoneAuthActivity activity = Robolectric.buildActivity(PhoneAuthActivity.class, new Intent()).setup().get();
        // Advances the main looper clock by 600 ms and runs whatever falls due, so a lookup
        // outcome scheduled within that time has arrived before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals("One-tap sign-in is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(IdRes2.view_loading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(IdRes2.rl_phone_auth_container).getVisibility());
    }
}
