package unnamed;

/**
 * The text shown for a failed request.
 */
public class ErrorTip {
    public final String message;

    public ErrorTip(String message) {
        this.message = message;
    }
}
