/*
 * Reports that no floating-window permission request is needed, since needRequestPermission always
 * returns false.
 */
package unnamed;

public class FloatWindowChecker {
    public static boolean needRequestPermission() { return false; }
}
