package unnamed;

public class PlayStatistics {
    public Snapshot getSnapshot() { return null; }
    public void onBufferEnd() { }
    public void onBufferStart() { }
    public void onError(String a0) { }
    public void onFirstFrame() { }
    public void setRenderState(byte a0) { }
    public static class Snapshot {
    public Object firstFrameCost;
    }
}
