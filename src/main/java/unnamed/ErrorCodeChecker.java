/*
 * Reports whether an error code is handled; every code, null included, gives false.
 */
package unnamed;

public class ErrorCodeChecker {
    public static boolean isHandledCode(String code) { return false; }
}
