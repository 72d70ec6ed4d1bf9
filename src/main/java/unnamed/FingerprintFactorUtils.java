/*
 * Maps the device's fingerprint state to one of three factor results.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.enums.FactorEnableResult;
import com.alibaba.android.user.login.fingerprint.FingerprintAuthManager;

/** Whether the fingerprint factor can be offered on this device. */
public final class FingerprintFactorUtils {
    private FingerprintFactorUtils() {
    }

    public static FactorEnableResult checkEnable() {
        // Android below 6 (per FingerprintUtils) or an unsupported device gives NotSupported
        // before enrolment is checked; otherwise an enrolled fingerprint gives Enable and none
        // gives NotSet.
        if (!FingerprintUtils.isFunctionReady() || !FingerprintAuthManager.getInstance().isSupported()) {
            return FactorEnableResult.NotSupported;
        }
        return FingerprintAuthManager.getInstance().isFingerprintSet() ? FactorEnableResult.Enable : FactorEnableResult.NotSet;
    }
}
