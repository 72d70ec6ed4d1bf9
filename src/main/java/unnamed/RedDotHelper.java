/*
 * Exposes a static markRead method that takes a string key.
 */
package unnamed;

public class RedDotHelper {
    public static void markRead(String key) { }
}
