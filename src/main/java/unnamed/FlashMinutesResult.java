package unnamed;

/** The answer to a flash-minutes request: 0 created, other codes say why not. */
public class FlashMinutesResult {
    private final int code;

    public FlashMinutesResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
