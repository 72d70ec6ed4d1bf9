package unnamed;

/**
 * Error codes the conference manager reports through a wukong Callback.
 */
public final class ErrorCodes {
    public static final String INVALID_PARAMS = "-2";

    private ErrorCodes() {
    }
}
