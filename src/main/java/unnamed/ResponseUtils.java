package unnamed;

/**
 * Reads the result codes of the conference servers' answers.
 */
public final class ResponseUtils {
    private ResponseUtils() {
    }

    /** Whether the answer's code is success (200). */
    public static boolean isSuccess(Integer code) {
        return code != null && code == 200;
    }
}
