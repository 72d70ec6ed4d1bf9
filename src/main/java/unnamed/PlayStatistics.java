/*
 * Every callback here does nothing and getSnapshot returns null, so callers must check the
 * snapshot before reading firstFrameCost.
 */
package unnamed;

public class PlayStatistics {
    public Snapshot getSnapshot() { return null; }
    public void onBufferEnd() { }
    public void onBufferStart() { }
    public void onError(String error) { }
    public void onFirstFrame() { }
    public void setRenderState(byte state) { }
    public static class Snapshot {
    public Object firstFrameCost;
    }
}
