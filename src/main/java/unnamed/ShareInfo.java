/*
 * A plain holder of share fields, all typed Object and set directly.
 */
package unnamed;

public class ShareInfo {
    public Object content;
    public Object extra;
    public Object isAnchor;
    public Object isLive;
    public Object isReplay;
    public Object liveUuid;
    public Object replayAllowed;
}
