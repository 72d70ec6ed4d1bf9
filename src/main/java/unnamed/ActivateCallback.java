package unnamed;

/** The outcome of activating a pre-created conference. */
public abstract class ActivateCallback {
    public void onSuccess(Object result) {
    }

    public void onFail(ConfError error) {
    }

    public void onActivated() {
    }
}
