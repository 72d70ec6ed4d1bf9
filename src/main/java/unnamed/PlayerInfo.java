/*
 * Two public untyped fields, liveUuid and from, null until set.
 */
package unnamed;

public class PlayerInfo {
    public Object liveUuid;
    public Object from;
}
