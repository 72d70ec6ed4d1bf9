/*
 * Checks that the account input formatter groups a typed mobile number with spaces and moves the
 * cursor so that it still sits after the same digit.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.user.login.widget.AccountEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountFormatHelper;

@RunWith(RobolectricTestRunner.class)
public class AccountFormatTest {

    @Test
    public void typedMobileIsGroupedAndTheCursorStaysAfterTheSameDigit() {
        AccountEditText input = new AccountEditText(RuntimeEnvironment.getApplication());
        input.setText("1381234567");
        // The cursor goes after the fifth digit, between "13812" and "34567".
        input.setSelection(5);

        new AccountFormatHelper().formatInput(input, input.getText(), true);

        assertEquals("138 1234 567", input.getText().toString());
        // One space is added before the cursor. "13812" becomes "138 12", so index 5 becomes 6.
        assertEquals(6, input.getSelectionStart());
    }
}
