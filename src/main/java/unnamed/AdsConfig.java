package unnamed;

/** A banner's content: its text and the page it opens. */
public class AdsConfig {
    public String text;
    public String url;
}
