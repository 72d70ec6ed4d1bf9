package unnamed;

/**
 * Comparisons for template functions: two arguments, numbers or numeric strings.
 */
public class DxMathUtils {
    public static final int GREATER = 1;
    public static final int GREATER_EQUAL = 2;
    public static final int LESS = 3;
    public static final int LESS_EQUAL = 4;

    /** The comparison's result, or null when there are not two numeric arguments. */
    public static Object compare(Object[] args, int op) {
        if (args == null || args.length != 2) {
            return null;
        }
        Double a = toDouble(args[0]);
        Double b = toDouble(args[1]);
        if (a == null || b == null) {
            return null;
        }
        // Double.compare puts NaN above every number and -0.0 below 0.0, so compare(["NaN", 1],
        // GREATER) is true, where a > b would be false.
        int c = Double.compare(a, b);
        switch (op) {
            case GREATER:
                return c > 0;
            case GREATER_EQUAL:
                return c >= 0;
            case LESS:
                return c < 0;
            case LESS_EQUAL:
                return c <= 0;
            default:
                return null;
        }
    }

    private static Double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
