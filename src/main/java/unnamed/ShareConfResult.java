package unnamed;

/**
 * Where a conference was shared to.
 */
public class ShareConfResult {
    public String confId;
    public String conversationId;
}
