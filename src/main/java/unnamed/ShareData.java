package unnamed;

/**
 * What is shared into a conference.
 */
public class ShareData {
    // plugin
    /** What is shared (e.g. "conf") and its id. */
    public String source;
    public String id;
}
