package unnamed;

/** The text to show for a conference error. */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String getMessage(ConfError error) {
        return ConfError.getMessage(error);
    }
}
