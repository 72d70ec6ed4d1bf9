package unnamed;

/**
 * What is shared into a conference.
 */
public class ShareData {
    // part 11 (plugin)
    /** What is shared (e.g. "conf") and its id. */
    public String source;
    public String id;
}
