package unnamed;

/** The outcome of activating a pre-created conference. */
public abstract class ActivateCallback {
    public abstract void onSuccess(Object result);

    public abstract void onFail(ConfError error);

    public void onActivated() {
    }
}
