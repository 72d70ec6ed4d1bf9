/*
 * Checks sign-in screens and the helpers around them, using activities built by Robolectric and a
 * sign-in service that refuses what it cannot do and reports it as a toast. Events and
 * verification results reach pages through ListenerRegistry and a light-app channel. Most results
 * are posted to the main looper, so tests idle it before reading toasts, hints or finish state.
 * The password-change test also relies on the stored device id matching DeviceInfo.defaults.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.event.EventCenterAPI;
import com.alibaba.android.user.login.MultiLoginActvity;
import com.alibaba.android.user.login.NotInvitationsActivity;
import com.alibaba.android.user.login.fingerprint.FingerprintAuthDialog;

import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.fastjson.JSONObject;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.user.login.v3.LoginContract;
import com.alibaba.android.user.login.v3.LoginThirdPartyManager;

import unnamed.ChangePwdController;
import unnamed.IdRes2;
import unnamed.ListenerRegistry;
import com.alibaba.android.user.login.v3.LoginEntryPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void notInvitedScreenShowsTheNumber() {
        // The message joins area code and phone with a space.
        Intent intent = new Intent().putExtra("areaCode", "+86").putExtra("phone", "13800000000");
        intent.setClassName("com.alibaba.android.rimet", NotInvitationsActivity.class.getName());
        NotInvitationsActivity activity = Robolectric.buildActivity(NotInvitationsActivity.class, intent).setup().get();
        assertEquals("The mobile number +86 13800000000 has not been invited yet.", activity.phoneTextView.getText().toString());
    }

    @Test
    public void aKeptAccountIsOfferedItsOwnFactorsAndTheChosenOneStarts() {
        com.alibaba.android.rimet.LauncherActivity home = com.alibaba.android.rimet.SignIn.asUser("13800000000", "pw-1");
        // the account the first sign-in made has a password and its mobile number
        LoginEntryPresenter.startLogin(home, "13800000000", 0, true);
        // The account's factor choice starts on the home page, and the SMS code option is tapped
        // by its text.
        com.alibaba.android.rimet.SignIn.tap(home, "SMS code");
        // the SMS sign-in starts; the sign-in stand-in sends no SMS and refuses it, and the error is shown
        assertEquals("Sign-in service is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAccountGetsTheServersErrorAndNoPanel() throws InterruptedException {
        NotInvitationsActivity activity = Robolectric.buildActivity(NotInvitationsActivity.class).setup().get();
        // An empty account still goes to the server, whose error shows as a toast.
        LoginEntryPresenter.startLogin(activity, "", 0, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No account given", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void multiDeviceLoginScreenClosesWhenSignedOutElsewhere() {
        MultiLoginActvity activity = Robolectric.buildActivity(MultiLoginActvity.class).setup().get();
        // The page stays open on event 2 and finishes on event 1.
        ListenerRegistry.getInstance().post(new EventCenterAPI.Event(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!activity.isFinishing());

        ListenerRegistry.getInstance().post(new EventCenterAPI.Event(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fingerprintDialogShowsFailuresButIgnoresSilentAuthErrors() {
        NotInvitationsActivity activity = Robolectric.buildActivity(NotInvitationsActivity.class).setup().get();
        FingerprintAuthDialog dialog = new FingerprintAuthDialog(activity);
        dialog.show();
        // Loading with no text shows the default "Verifying…" hint.
        dialog.showLoading(null);
        assertEquals("Verifying…", dialog.hintView.getText().toString());

        // Error 1021 leaves the hint unchanged. Other codes show the default failure text when the
        // message is empty, and the message itself when it is not.
        dialog.showError(1021, "");
        assertEquals("Verifying…", dialog.hintView.getText().toString());
        dialog.showError(7, "");
        assertEquals("Fingerprint not recognized, try again", dialog.hintView.getText().toString());
        dialog.showError(7, "Too many attempts");
        assertEquals("Too many attempts", dialog.hintView.getText().toString());
    }

    @Test
    public void changingThePasswordNeedsOneVerificationPerDevice() {
        // DeviceInfo.defaults keeps the device id of the first test that loaded it; this test's install uses the same id.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("device_id", 0).edit()
                .putString("id", unnamed.DeviceInfo.defaults.clientId).commit();
        NotInvitationsActivity activity = Robolectric.buildActivity(NotInvitationsActivity.class).setup().get();
        // Before verification, checkVerified opens the factor-list web page.
        ChangePwdController controller = new ChangePwdController(activity);
        controller.checkVerified();
        // not verified yet: the verification page opens as a web page
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").contains("/verify/factorList.htm"));

        // The verification page reports back on its channel.
        JSONObject verified = new JSONObject();
        verified.put("verifyId", "v-1");
        // Publishing a verifyId on the verify-factors channel counts as verified, and the password
        // page opens by its address.
        LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("verify-factors").publish("verify", false, verified);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://qr.dingtalk.com/pwd.html", shadowOf(activity).getNextStartedActivity().getDataString());

        // A second check skips verification and starts the page with the account-safety source
        // extra.
        controller.checkVerified();
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals("from_account_safe_setting", again.getStringExtra("intent_key_page_source"));
        // Ends the channel subscription so that it does not outlive the test.
        controller.unsubscribe();
    }

    @Test
    public void theSignInPageOffersTheProvidersFirstAndGoesBackToMobileOrEmail() {
        // The home is built visible so the sign-in fragment has a view to check.
        com.alibaba.android.rimet.LauncherActivity home = Robolectric.buildActivity(com.alibaba.android.rimet.LauncherActivity.class).setup().visible().get();
        View form = home.getSupportFragmentManager().findFragmentByTag(com.alibaba.android.user.login.SignInFragment.TAG).getView();
        // The mobile-or-email form starts hidden, with the provider buttons offered first.
        assertEquals(View.GONE, form.getVisibility());

        // no provider app here gives an auth code: the sign-in service refuses, and nobody is signed in
        home.findViewById(IdRes2.view_login_google).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(unnamed.StringRes4.dt_user_common_error_param_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(!com.alibaba.android.dingtalk.userbase.UserContext.getInstance().isLogin());

        // Switching to mobile or email shows the form and hides the provider row; idling 300 ms of
        // looper time lets delayed work run first.
        home.findViewById(IdRes2.btn_login_email_or_mobile).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals(View.GONE, ((View) home.findViewById(IdRes2.view_login_google).getParent()).getVisibility());
    }
}
