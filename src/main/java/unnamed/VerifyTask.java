package unnamed;

import android.app.Activity;

import com.alibaba.android.user.login.factor.stream.Stream;

/**
 * One step of an identity check: a Stream hands it the page, itself and the scene, then runs it.
 * A step ends by handing on to the next step, by reporting its result, or by failing.
 */
public abstract class VerifyTask<P, R> implements Runnable {
    protected Activity activity;
    protected Stream stream;
    protected String sceneId;
    protected String sceneCode;
    protected P params;

    public VerifyTask() {
    }

    public VerifyTask(P params) {
        this.params = params;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setStream(Stream stream) {
        this.stream = stream;
    }

    public void setScene(String sceneId, String sceneCode) {
        this.sceneId = sceneId;
        this.sceneCode = sceneCode;
    }

    /** The step's name in traces. */
    public String getTypeName() {
        return getClass().getSimpleName();
    }

    /** Runs the next step in the same stream, on the same page. */
    public void succeed(VerifyTask next) {
        if (stream != null) {
            stream.execute(activity, next);
        }
    }

    /** Ends the check with its result. */
    public void succeed(FactorVerifier.Result2 result) {
        if (stream != null) {
            stream.notifySuccess(result);
        }
    }

    public void fail(String code, String msg) {
        if (stream != null) {
            stream.notifyFail(code, msg);
        }
    }
}
