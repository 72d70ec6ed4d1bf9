package unnamed;

/** Server reply to binding an Alipay account. */
public class BindResult {
    private Boolean success;

    public BindResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success != null && success;
    }

    public void close() {
        success = null;
    }
}
