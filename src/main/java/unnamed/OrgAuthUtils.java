package unnamed;

import android.net.Uri;

/** The certification page of an organisation. */
public final class OrgAuthUtils {
    public interface AuthUrlCallback {
        void onAuthUrl(String url);
    }

    private OrgAuthUtils() {
    }

    /** The certification page of orgId (upgrade: to raise an existing certification; from: the entry). */
    public static void fetchAuthUrl(long orgId, boolean upgrade, String from, AuthUrlCallback callback) {
        if (callback != null) {
            callback.onAuthUrl("https://qr.example/org/certify.html?orgId=" + orgId + "&upgrade=" + upgrade
                    + "&from=" + Uri.encode(from == null ? "" : from));
        }
    }
}
