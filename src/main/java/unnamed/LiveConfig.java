/*
 * Live feature switches; every method returns false, so each gated feature, such as the chapter
 * list, barrage movement and gestures, stays off.
 */
package unnamed;

public class LiveConfig {
    public static boolean isChapterListAllowed() { return false; }
    public static boolean isBarrageMovingEnabled() { return false; }
    public static boolean isChapterListEnabled() { return false; }
    public static boolean isNewGestureEnabled() { return false; }
    public static boolean isReplayRecordEnabled() { return false; }
    public static boolean isSwitchOn() { return false; }
    public static boolean isVolumeGestureEnabled() { return false; }
}
