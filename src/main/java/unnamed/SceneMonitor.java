package unnamed;

public class SceneMonitor {
    public static void commit(String a0, String a1) { }
}
