package unnamed;

/**
 * Builds the conference errors callers are told about.
 */
public final class ErrorFactory {
    public static final ErrorFactory instance = new ErrorFactory();

    private ErrorFactory() {
    }

    public ConfError create(String code, String reason) {
        return new ConfError(code, reason);
    }
}
