/*
 * Two static hooks, one for each outcome of a named scene; neither call changes any state.
 */
package unnamed;

public class SceneTracker {
    public static void fail(String scene) { }
    public static void success(String scene) { }
}
