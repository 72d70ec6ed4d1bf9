package unnamed;

/** A clarity as the selector shows it: the stream, its label and the label's string resource. */
public class ClarityOption {
    public final UrlInfo urlInfo;
    public final String displayName;
    public final String url;
    public final int nameRes;

    public ClarityOption(UrlInfo urlInfo, int nameRes) {
        this.urlInfo = urlInfo;
        this.displayName = urlInfo.displayName;
        this.url = urlInfo.url;
        this.nameRes = nameRes;
    }
}
