/*
 * Checks the balance page against WalletServer, a singleton reset before each test. Each test
 * first sets the server's state, then open() builds MyBalanceActivity and idles the main looper so
 * the page's loading has run before fields are read. The withdraw tests click Withdraw, type into
 * the pay-password dialog's field found by findEditText, and confirm. They then check the
 * resulting error dialog or toast, and that queryBindInfo is still empty. The other tests check
 * which layouts and menu items an unbound, bound, later unbound or withdraw-forbidden wallet
 * shows.
 */
package com.alibaba.android.dingtalk.redpackets.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.laiwang.idl.server.WalletServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyBalanceActivityTest {
    /**
     * This is the instance the tests configure. setUp resets it so that a balance, password or
     * bound account from one test does not reach the next.
     */
    private final WalletServer server = WalletServer.getInstance();

    @Before
    public void setUp() {
        server.reset();
    }

    /**
     * setup() takes the activity through create, start and resume. The idle then runs callbacks
     * the page posted to the main looper, so their results are on screen before the asserts.
     */
    private MyBalanceActivity open() {
        MyBalanceActivity activity = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }


    @Test
    public void unboundWalletShowsTheServerBalance() {
        // Of the three values given, the test relies only on the last, "3.00", being shown as the
        // available money.
        server.setBalance(1, "12.50", "3.00");
        MyBalanceActivity activity = open();
        assertEquals("3.00", activity.availableMoney.getText().toString());
        assertEquals(View.VISIBLE, activity.unavailableMoneyLayout.getVisibility());
        assertEquals("Withdraw", activity.applyButton.getText().toString());
        assertEquals(View.VISIBLE, activity.bindIntroLayout.getVisibility());
        assertEquals(View.GONE, activity.bindAlipayLayout.getVisibility());
    }

    @Test
    public void withdrawStopsAtAWrongPayPassword() {
        server.setPayPassword("123456");
        MyBalanceActivity activity = open();
        activity.applyButton.performClick();
        AlertDialog pwdDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(pwdDialog.getWindow().getDecorView());
        input.setText("000000");
        // Confirming 000000 against the server password 123456 must end in an error dialog rather
        // than a binding.
        pwdDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is now the error, which replaced the password dialog as the most
        // recent one.
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("Wrong pay password", ((android.widget.TextView) error.findViewById(android.R.id.message)).getText().toString());
        // An empty bind info shows that no Alipay binding was recorded.
        assertEquals("", server.queryBindInfo());
    }

    @Test
    public void rightPayPasswordGoesToAlipayWhichRefusesWithoutItsClient() throws Exception {
        server.setPayPassword("123456");
        MyBalanceActivity activity = open();
        activity.applyButton.performClick();
        AlertDialog pwdDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(pwdDialog.getWindow().getDecorView()).setText("123456");
        pwdDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast may come later than a single idle. The loop polls up to 50 times, sleeping 20
        // ms each time (about one second in all), and idles the main looper after each sleep until
        // a toast exists.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Even with the right password, the binding step fails with this toast, and the server
        // still records no binding.
        assertEquals("Binding Alipay failed", ShadowToast.getTextOfLatestToast());
        assertEquals("", server.queryBindInfo());
    }

    @Test
    public void boundAccountShowsTheAccountAndHidesTheIntro() {
        server.bindAccount("code", "user@example.com");
        MyBalanceActivity activity = open();
        assertEquals("user@example.com", activity.alipayAccount.getText().toString());
        assertEquals(View.VISIBLE, activity.bindAlipayLayout.getVisibility());
        assertEquals(View.GONE, activity.bindIntroLayout.getVisibility());
    }

    /** An account unbound elsewhere is shown as unbound on the next opening: the menu offers Send alone, no Unbind. */
    @Test
    public void anAccountUnboundElsewhereIsNoLongerShownAsBound() {
        server.bindAccount("code", "user@example.com");
        // The first opening sees the account bound. The second opening, after the server unbinds
        // it, must not carry that state over.
        open();
        server.unbind();
        MyBalanceActivity activity = open();
        assertEquals(View.VISIBLE, activity.bindIntroLayout.getVisibility());
        Menu menu = shadowOf(activity).getOptionsMenu();
        // One menu item is left, and its id is the activity's indexFour.
        assertEquals(1, menu.size());
        assertEquals(activity.indexFour, menu.getItem(0).getItemId());
    }

    @Test
    public void forbiddenWithdrawHidesTheHeader() {
        server.setWithdrawForbidden(true);
        MyBalanceActivity activity = open();
        // A forbidden withdraw hides the whole header.
        assertEquals(View.GONE, activity.headerLayout.getVisibility());
    }

    /**
     * Depth-first search of the view tree that returns the first EditText in child order, or null
     * when there is none. Callers dereference the result, so a dialog without a field makes the
     * test throw.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
