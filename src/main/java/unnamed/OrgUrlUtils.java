package unnamed;

import android.net.Uri;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** Organisation pages: which organisations have them, and the source a page is opened from. */
public final class OrgUrlUtils {
    private OrgUrlUtils() {
    }

    /** Whether the organisation's device pages are on, as the "contact" config lists the organisations. */
    public static boolean isOrgEnabled(long orgId) {
        String orgs = GaeaConfigInterface.getInstance().getString("contact", "ap_terminal_org_ids", "");
        for (String id : orgs.split(",")) {
            if (id.trim().equals(String.valueOf(orgId))) {
                return true;
            }
        }
        return false;
    }

    public static Uri appendSource(String url, String source) {
        return Uri.parse(url).buildUpon().appendQueryParameter("source", source).build();
    }
}
