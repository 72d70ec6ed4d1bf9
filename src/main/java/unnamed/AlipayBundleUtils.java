/*
 * isValid needs a bundle, a "200" result code and a non-empty auth code. getAuthCode only guards
 * against a null bundle, so it returns any auth code present even when the result code is not 200.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

/** Reads the Alipay authorisation result ("result_code" 200 with an "auth_code"). */
public final class AlipayBundleUtils {
    private AlipayBundleUtils() {
    }

    public static boolean isValid(Bundle extraData) {
        return extraData != null && "200".equals(extraData.getString("result_code"))
                && !TextUtils.isEmpty(extraData.getString("auth_code"));
    }

    public static String getAuthCode(Bundle extraData) {
        return extraData == null ? null : extraData.getString("auth_code");
    }
}
