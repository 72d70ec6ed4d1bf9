/*
 * Runs two identity-check factors on a bare AppCompat activity and records what each one hands its
 * callback. The password factor shows a dialog whose OK button only enables once text is entered,
 * then passes on an encrypted form of the password. The SMS factor, given no bound mobile, fails
 * with an error code.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.user.login.factor.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BindMobileFactor;
import unnamed.FactorVerifier;
import unnamed.IdRes2;
import unnamed.PwdFactorTask;

@RunWith(RobolectricTestRunner.class)
public class IdentityFactorJobTest {
    /**
     * Slot 0 holds the success data, slot 1 the error code and slot 2 the error message. JUnit
     * makes a new instance for each test, so the slots start empty.
     */
    private final String[] got = new String[3];

    private Stream.StreamCallback<FactorVerifier.Result2> callback() {
        return new Stream.StreamCallback<FactorVerifier.Result2>() {
            @Override
            public void onSuccess(FactorVerifier.Result2 result) {
                // Only the second field of result.data is kept.
                got[0] = result.data.second;
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                got[1] = errorCode;
                got[2] = errorMsg;
            }
        };
    }

    @Test
    public void passwordFactorAsksForThePasswordAndHandsOnItsCipher() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The AppCompat theme is set before the factor builds its AlertDialog, which needs one to
        // inflate.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        new PwdFactorTask().verify(activity, new PwdFactorTask.PwdParams(), "scene", callback());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // OK stays off until a password is typed.
        assertTrue(!dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((EditText) dialog.findViewById(IdRes2.edt_old_pwd)).setText("secret-1");
        // OK encrypts the typed password and reports it through onSuccess.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(got[0]);
        // 512 bits is 64 bytes. Base64 writes each 3 bytes as 4 characters, and 64 bytes round up
        // to 22 groups, giving 88 characters with padding.
        assertEquals(88, got[0].length()); // a 512-bit RSA block in Base64
    }

    @Test
    public void smsFactorWithoutAMobileFails() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Default params carry no mobile, so the factor fails with code 3001 and never calls
        // onSuccess.
        new BindMobileFactor().verify(activity, new BindMobileFactor.FactorParams(), "scene", callback());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3001", got[1]);
    }
}
