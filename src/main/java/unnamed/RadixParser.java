package unnamed;

/**
 * Parses a number in the given radix; text that does not parse gives 0.
 */
public class RadixParser {
    public static int parseInt(String text, int radix) {
        try {
            return Integer.parseInt(text, radix);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
