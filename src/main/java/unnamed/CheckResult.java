package unnamed;

/**
 * What the pre-upload check found: type 1 is a count or name problem, 2 a size problem; error code -1 means none.
 */
public class CheckResult {
    private int type;
    private int errorCode = -1;
    private String errorMessage;

    public CheckResult(int type, int errorCode, String errorMessage) {
        this.type = type;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getType() {
        return type;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
