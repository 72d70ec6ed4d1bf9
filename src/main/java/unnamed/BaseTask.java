package unnamed;

/**
 * A named task started on a value of type P; it ends by reporting its raw outcome (converted to R)
 * or a failure to the callback set on it, once.
 */
public abstract class BaseTask<P, R> {

    /** Hears how a task ended. */
    public interface Callback<R> {
        void onSuccess(R result);

        void onFailed(String reason, String detail);
    }

    private Callback<R> callback;
    private boolean finished;

    public abstract String getTaskName();

    /** Starts an image task on its image (other tasks start otherwise). */
    public void compressImage(P param) {
    }

    /** The result reported for a raw outcome. */
    public abstract R convertResult(P result);

    public void setCallback(Callback<R> callback) {
        this.callback = callback;
    }

    public boolean isFinished() {
        return finished;
    }

    protected void notifySuccess(P result) {
        if (finished) {
            return;
        }
        finished = true;
        if (callback != null) {
            callback.onSuccess(convertResult(result));
        }
    }

    protected void notifyFailed(String reason, String detail) {
        if (finished) {
            return;
        }
        finished = true;
        if (callback != null) {
            callback.onFailed(reason, detail);
        }
    }
}
