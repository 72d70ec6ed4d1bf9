/*
 * Wraps the platform FingerprintManager in a single shared instance. manager() returns null on
 * devices without the fingerprint feature, and isSupported, isFingerprintSet and authenticate each
 * treat that null as having no sensor. authenticate checks enrolment first, then starts one
 * platform authentication and maps its success and error callbacks onto AuthCallback, handing the
 * caller's token back on a match.
 */
package com.alibaba.android.user.login.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import unnamed.ContextUtils;

/** The device's fingerprint sensor: whether it exists and has fingers enrolled, and one authentication. */
public final class FingerprintAuthManager {
    /**
     * Built eagerly; the class keeps no per-caller state, so all callers share this one object.
     */
    private static final FingerprintAuthManager INSTANCE = new FingerprintAuthManager();

    /** The outcomes of one authentication. */
    public interface AuthCallback {
        void onFingerprintUserCancel();

        void onFingerprintAuthFailed(boolean canRetry, String errorCode, String errorMsg);

        void onFingerprintAuthLocked();

        /**
         * In the code shown, authSuccess is true: the finger matched, but authenticate was given
         * no token.
         */
        void onFingerprintNoToken(boolean authSuccess);

        void onFingerprintAuthSuccess(String handledResultToken);

        void onFingerprintAuthNotEnrolled();
    }

    private FingerprintAuthManager() {
    }

    public static FingerprintAuthManager getInstance() {
        return INSTANCE;
    }

    /**
     * Checking the system feature before asking for the service means null reliably stands for no
     * fingerprint support.
     */
    private static FingerprintManager manager(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return null;
        }
        return context.getSystemService(FingerprintManager.class);
    }

    public boolean isSupported() {
        FingerprintManager manager = manager(ContextUtils.getAppContext());
        // Hardware that is present with no fingers enrolled still counts as supported;
        // isFingerprintSet covers enrolment.
        return manager != null && manager.isHardwareDetected();
    }

    public boolean isFingerprintSet() {
        FingerprintManager manager = manager(ContextUtils.getAppContext());
        return manager != null && manager.hasEnrolledFingerprints();
    }

    /** Asks for a finger; a match hands back the stored token. */
    public void authenticate(Activity activity, final String token, final AuthCallback callback) {
        FingerprintManager manager = manager(activity);
        // Having no sensor and having no enrolled finger both end in onFingerprintAuthNotEnrolled,
        // synchronously, before any prompt starts.
        if (manager == null || !manager.hasEnrolledFingerprints()) {
            callback.onFingerprintAuthNotEnrolled();
            return;
        }
        // Uses no crypto object, a fresh cancellation signal that is not kept, flags 0 and no
        // handler.
        manager.authenticate(null, new CancellationSignal(), 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // The token is returned unchanged. A null token still counts as a match, but it is
                // reported through onFingerprintNoToken(true) instead.
                if (token == null) {
                    callback.onFingerprintNoToken(true);
                } else {
                    callback.onFingerprintAuthSuccess(token);
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // A temporary or permanent lockout gives onFingerprintAuthLocked, and a user or
                // system cancel gives onFingerprintUserCancel. Any other code, for example a
                // timeout, becomes onFingerprintAuthFailed with canRetry false and the code as a
                // decimal string.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                        || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                    callback.onFingerprintAuthLocked();
                } else if (errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED
                        || errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    callback.onFingerprintUserCancel();
                } else {
                    callback.onFingerprintAuthFailed(false, String.valueOf(errorCode), String.valueOf(errString));
                }
            }
        }, null);
    }
}
