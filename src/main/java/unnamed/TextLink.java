package unnamed;

/**
 * A link found in plain text: where it stands (start inclusive, end exclusive) and its address.
 */
public class TextLink {
    public final int start;
    public final int end;
    public final String url;

    public TextLink(int start, int end, String url) {
        this.start = start;
        this.end = end;
        this.url = url;
    }
}
