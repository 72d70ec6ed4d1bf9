/*
 * Offers a static reset that has no effect when called.
 */
package unnamed;

public class ReplayStateHelper {
    public static void reset() { }
}
