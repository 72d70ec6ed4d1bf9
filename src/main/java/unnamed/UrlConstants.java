package unnamed;

/** Navigator URLs of the organisation pages. */
public final class UrlConstants {
    private UrlConstants() {
    }

    /** The organisation's management page: OrgManageFragment in the plain host page. */
    public static final String ORG_SETTINGS_URL = "https://qr.dingtalk.com/page/fragment_host.html"
            + "?fragment=com.alibaba.android.user.contact.orgmanager.OrgManageFragment";
}
