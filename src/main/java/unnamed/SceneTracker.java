package unnamed;

public class SceneTracker {
    public static void fail(String a0) { }
    public static void success(String a0) { }
}
