package unnamed;

import java.util.regex.Pattern;

/**
 * Checks an account id before it is set: a letter first, then letters, digits, dots, hyphens or
 * underscores, 4 to 30 in all.
 */
public final class AccountChecker {
    private static final Pattern DINGTALK_ID = Pattern.compile("[a-z][a-z0-9._-]{3,29}");

    private AccountChecker() {
    }

    public static boolean isValid(String dingtalkId) {
        return dingtalkId != null && DINGTALK_ID.matcher(dingtalkId).matches();
    }
}
