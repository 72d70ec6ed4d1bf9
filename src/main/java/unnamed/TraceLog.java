/*
 * Logging entry points that accept a message or four parts and discard them.
 */
package unnamed;

public class TraceLog {
    public static void log(String message) { }
    public static void log(String part1, String part2, String part3, String part4) { }
}
