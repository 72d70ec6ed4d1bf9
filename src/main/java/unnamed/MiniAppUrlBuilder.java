package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Start URLs of the cloud-space chooser mini app. */
public final class MiniAppUrlBuilder {
    private static final String CHOOSER_BASE = "https://pages.example/cspace-chooser/index.html";

    private MiniAppUrlBuilder() {
    }

    /** The chooser opened at page (a path with query); the flags say how choosing and closing behave. */
    public static String buildUrl(String page, boolean closeOnChoose, boolean transparentTitle) {
        String encoded;
        try {
            encoded = URLEncoder.encode(page, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = page;
        }
        return CHOOSER_BASE + "?page=" + encoded + "&closeOnChoose=" + closeOnChoose
                + "&transparentTitle=" + transparentTitle;
    }
}
