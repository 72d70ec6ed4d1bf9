/*
 * Carries the values of a request to make flash minutes from a live replay as public final fields.
 * The constructor sets each field once, in parameter order, so a request cannot change after it is
 * built.
 */
package unnamed;

/** A request to turn a live replay into flash minutes (a transcript). */
public class FlashMinutesRequest {
    public final String liveUuid;
    public final String source;
    public final long anchorId;
    public final String title;
    public final String cid;
    public final long durationMs;
    public final String bizType;

    public FlashMinutesRequest(String liveUuid, String source, long anchorId, String title, String cid, long durationMs, String bizType) {
        this.liveUuid = liveUuid;
        this.source = source;
        this.anchorId = anchorId;
        this.title = title;
        this.cid = cid;
        this.durationMs = durationMs;
        this.bizType = bizType;
    }
}
