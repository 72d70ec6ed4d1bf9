/*
 * Formats a count as its plain text; a null count becomes "null".
 */
package unnamed;

public class CountFormatter {
    public static String formatCount(Object count) { return String.valueOf(count); }}
