/*
 * Robolectric tests that drive sign-in through the launcher activity and read the results from the
 * session and profile singletons. The first test signs in with a helper, then checks the session,
 * the current profile and the view tree, and checks that a re-created application and a new
 * launcher keep the user. The second test enters an account, picks the password factor and cancels
 * its dialog. Neither test resets the singletons, so any state left in them stays for later tests
 * in the same process.
 */
package com.alibaba.android.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Sign-in from the start: the home's sign-in page, the account's factors, the password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Collects the matching views under the content root with View.findViewsWithText and the text
     * flag, and answers whether at least one was found.
     */
    private static boolean shows(LauncherActivity home, String text) {
        ArrayList<View> found = new ArrayList<>();
        home.findViewById(android.R.id.content).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void aNewAccountSignsInWithAPasswordAndBecomesTheCurrentUser() {
        LauncherActivity home = SignIn.asUser("13900000001", "s3cret");

        // The session reports a login, the profile holds the entered mobile, and the profile's uid
        // equals the session's uid, so the two singletons agree on one user.
        assertTrue(UserContext.getInstance().isLogin());
        assertEquals("13900000001", UserProfileStore.getInstance().getCurrentUser().mobile);
        assertEquals(UserContext.getInstance().getCurrentUid(), UserProfileStore.getInstance().getCurrentUser().uid);
        // the sign-in page and the factor panel over it are gone; the home is shown
        assertNull(home.getSupportFragmentManager().findFragmentByTag(SignInFragment.TAG));
        // A single child under the content root means the sign-in overlay was removed and only the
        // home layout is left.
        assertEquals(1, ((ViewGroup) home.findViewById(android.R.id.content)).getChildCount());
        // the program started again has the same user, and no sign-in page
        long uid = UserContext.getInstance().getCurrentUid();
        // Running Application.onCreate again re-creates the app inside the same process, and the
        // uid captured just before must come through unchanged.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(uid, UserContext.getInstance().getCurrentUid());
        // A fresh launcher built after that start-up must not add the sign-in fragment again.
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertNull(again.getSupportFragmentManager().findFragmentByTag(SignInFragment.TAG));
    }

    @Test
    public void aNewAccountIsOfferedThePasswordAndCancellingLeavesNobodySignedIn() {
        // No user is signed in first here, so the launcher itself shows the sign-in page.
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().visible().get();
        SignIn.enterAccount(home, "ann@team.example");
        SignIn.tap(home, "Password");
        // Choosing the password factor leaves no SMS code option on screen.
        assertFalse(shows(home, "SMS code"));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing has been typed into the dialog, so its confirm button starts disabled.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work posted by the cancel before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserContext.getInstance().isLogin());
        // After cancelling, the sign-in fragment is still attached and no one is logged in.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(SignInFragment.TAG) != null);
    }
}
