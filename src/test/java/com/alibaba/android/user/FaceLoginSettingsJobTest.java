/*
 * Checks the face sign-in settings page while the sign-in service gives no face record and refuses
 * requests. The switch starts off and its settings are hidden. Turning it on ends in an error
 * toast with the applying flag cleared. A trial capture reports that capture is unavailable.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alibaba.android.user.settings.activity.FaceLoginSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.IdRes2;

@RunWith(RobolectricTestRunner.class)
public class FaceLoginSettingsJobTest {

    @Test
    public void turningFaceSignInOnNeedsAnIdentityCheckThatTheStandInRefuses() {
        FaceLoginSettingsActivity activity = Robolectric.buildActivity(FaceLoginSettingsActivity.class).setup().get();
        // Idling lets the page's start-up query to the sign-in service answer before the switch is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The sign-in service answers nothing about the face record: the switch shows off.
        assertFalse(activity.toggleButton.isChecked());
        assertEquals(View.GONE, activity.configView.getVisibility());

        // Turning the switch on first asks for an identity check; the refusal is shown as a toast.
        activity.toggleButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Sign-in service is not available", ShadowToast.getTextOfLatestToast());
        // The applying flag is cleared after the refusal.
        assertFalse(activity.applyingEnable);
    }

    @Test
    public void aTrialCaptureReportsThatNoFaceCanBeCaptured() {
        FaceLoginSettingsActivity activity = Robolectric.buildActivity(FaceLoginSettingsActivity.class).setup().get();

        // Taps the trial capture row; idling lets its result be posted as a toast.
        activity.findViewById(IdRes2.item_facebox_try).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Face capture is not available on this device", ShadowToast.getTextOfLatestToast());
    }
}
