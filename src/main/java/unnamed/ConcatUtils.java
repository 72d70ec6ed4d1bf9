/*
 * Joins each argument's string form in order; a null or empty argument array yields an empty
 * string.
 */
package unnamed;

public class ConcatUtils {
    public static String concat(Object... args) {
        if (args != null && args.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (Object arg : args) {
                sb.append(arg);
            }
            return sb.toString();
        }
        return "";
    }
}
