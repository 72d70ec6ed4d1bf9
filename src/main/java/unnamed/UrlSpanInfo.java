package unnamed;

/** A clicked link of a text. */
public class UrlSpanInfo {
    private final String url;

    public UrlSpanInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
