/*
 * A static hook that takes a scene name and a value; calling it changes no state.
 */
package unnamed;

public class SceneMonitor {
    public static void commit(String scene, String value) { }
}
