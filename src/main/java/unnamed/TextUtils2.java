/*
 * Two null-tolerant string checks: whether a name is the multi-mail manager's current account, and
 * whether a text is an email address.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.alimei.mail.account.MultiMailManager;

public final class TextUtils2 {

    private TextUtils2() {
    }

    public static boolean isCurrentAccount(String accountName) {
        // A null or empty name is never current, even if the manager's current name is also empty.
        return !TextUtils.isEmpty(accountName)
                && TextUtils.equals(accountName, MultiMailManager.getInstance().getCurrentAccountName());
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
