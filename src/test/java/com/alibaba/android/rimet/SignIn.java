package com.alibaba.android.rimet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.user.login.SignInFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import unnamed.IdRes2;

/**
 * Signs in from the start as a user does: the home's sign-in page takes the account, the account's
 * "Password" factor is chosen, then the password is entered.
 */
public final class SignIn {
    private SignIn() {
    }

    /** Starts the program (the launcher) and signs the account in with the password; answers the home. */
    public static LauncherActivity asUser(String account, String password) {
        return asUser(Robolectric.buildActivity(LauncherActivity.class).setup().visible().get(), account, password);
    }

    /** Signs the account in with the password on the shown home's sign-in page; answers the home. */
    public static LauncherActivity asUser(LauncherActivity home, String account, String password) {
        enterAccount(home, account);
        tap(home, "Password");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(IdRes2.edt_old_pwd)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Types the account into the home's sign-in page and taps "Sign in now". */
    public static void enterAccount(LauncherActivity home, String account) {
        SignInFragment page = (SignInFragment) home.getSupportFragmentManager().findFragmentByTag(SignInFragment.TAG);
        page.accountView.setText(account);
        ((ViewGroup) page.getView()).getChildAt(1).performClick();
    }

    /** Taps the view with the text once the sign-in flow shows it (the factors come from a worker thread). */
    public static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < 100 && found.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(android.R.id.content).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (found.isEmpty()) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        if (found.isEmpty()) {
            throw new AssertionError("not shown: " + text);
        }
        found.get(found.size() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
