package unnamed;

/** Reads the result code the conference server answers with. */
public final class ResultCodeChecker {
    private ResultCodeChecker() {
    }

    /** Whether the code means success: 200, or no code at all. */
    public static boolean isSuccess(Integer code) {
        return code == null || code == 200;
    }
}
