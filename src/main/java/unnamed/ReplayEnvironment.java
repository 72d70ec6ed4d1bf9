/*
 * Exposes a static clear method that takes one boolean.
 */
package unnamed;

public class ReplayEnvironment {
    public static void clear(boolean a0) { }
}
