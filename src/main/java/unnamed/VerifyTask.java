package unnamed;

import android.app.Activity;

import com.alibaba.android.user.login.factor.stream.Stream;

/**
 * One step of an identity check: a Stream hands it the page, itself and the scene, then runs it.
 */
public abstract class VerifyTask implements Runnable {
    protected Activity activity;
    protected Stream stream;
    protected String sceneId;
    protected String sceneCode;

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
}
