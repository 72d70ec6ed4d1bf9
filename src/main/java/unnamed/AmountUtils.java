/*
 * isZero treats null, empty and unparseable amounts as zero; others are trimmed and judged by
 * sign, so "0.00" and " -0 " both count as zero.
 */
package unnamed;

import android.text.TextUtils;

import java.math.BigDecimal;

/** Money amounts as the wallet server writes them ("12.30"). */
public final class AmountUtils {
    private AmountUtils() {
    }

    public static boolean isZero(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return true;
        }
        try {
            return new BigDecimal(amount.trim()).signum() == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
