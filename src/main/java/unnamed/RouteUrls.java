package unnamed;

/** Navigator URLs of the contact pages. */
public final class RouteUrls {
    private RouteUrls() {
    }

    /** The page to add friends or start a face-to-face group. */
    public static final String ADD_PAGE_URL = "https://qr.dingtalk.com/contact/add_friend.html";
}
