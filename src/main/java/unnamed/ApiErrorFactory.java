/*
 * fromException and create both build a ConfError from the code and reason unchanged; fromMessage
 * builds one with a null code and only the reason.
 */
package unnamed;

/**
 * Builds the ConfError of a failed RPC call.
 */
public final class ApiErrorFactory {
    private ApiErrorFactory() {
    }

    public static ConfError fromException(String code, String reason) {
        return new ConfError(code, reason);
    }

    public static ConfError create(String code, String reason) {
        return new ConfError(code, reason);
    }

    public static ConfError fromMessage(String reason) {
        return new ConfError(null, reason);
    }
}
