package unnamed;

/**
 * Result codes of the conference server's answers.
 */
public final class ResultCodes {
    public static final int SUCCESS = 200;

    private ResultCodes() {
    }

    /** Whether the server answered with success (200). */
    public static boolean isSuccess(Integer code) {
        return code != null && code == SUCCESS;
    }
}
