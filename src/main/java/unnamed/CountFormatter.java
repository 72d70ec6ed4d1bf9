package unnamed;

public class CountFormatter {
    public static String formatCount(Object a0) { return String.valueOf(a0); }}
