package unnamed;

/**
 * Why a transfer failed: the code and the text to show.
 */
public class ErrorInfo {
    public final String code;
    public final String message;

    public ErrorInfo(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
