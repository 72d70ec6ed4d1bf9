/*
 * Keeps signatures by account name in one static map. Both methods lock on the class, so reads and
 * writes never overlap.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The mail signature of each account.
 */
public final class SignatureStore {

    private static final Map<String, String> SIGNATURES = new HashMap<>();

    private SignatureStore() {
    }

    public static synchronized String getSignature(String accountName) {
        // Returns null when no signature was set for that name.
        return SIGNATURES.get(accountName);
    }

    public static synchronized void setSignature(String accountName, String signature) {
        SIGNATURES.put(accountName, signature);
    }
}
