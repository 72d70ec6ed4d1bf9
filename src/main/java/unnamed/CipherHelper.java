package unnamed;

/**
 * Decoding of the encrypted strings in the code. No key is available in this build, so nothing is
 * decoded: the answer is always empty.
 */
public class CipherHelper {

    public static String decode(String encoded) {
        return "";
    }
}
